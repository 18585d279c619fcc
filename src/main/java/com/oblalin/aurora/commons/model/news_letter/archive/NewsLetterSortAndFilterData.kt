package com.oblalin.aurora.commons.model.news_letter.archive

/**
 * One option of the newsletter archive's sort or date-filter sheet: its id, its label, the field
 * and order it sorts by, or (when [isFilter]) the field the date range applies to.
 */
data class NewsLetterSortAndFilterData(
    val id: Int,
    val title: String,
    val sortBy: String? = null,
    val sortOrder: String? = null,
    val isFilter: Boolean = false,
    val filterField: String? = null
) {
    /** The custom date range's ends (yyyy-MM-dd) and the option's place in its sheet. */
    var rangeStart: String? = null
    var rangeEnd: String? = null
    var pos: Int = 0
}
