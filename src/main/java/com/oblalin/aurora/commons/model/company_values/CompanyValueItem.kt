package com.oblalin.aurora.commons.model.company_values

/**
 * A company value, or one of the picker's extra rows: the loader, the suggested block's title and
 * divider, and the "see more" chip.
 */
data class CompanyValueItem(
    var name: String? = null,
    var companyValueId: String? = null,
    var description: String? = null,
    var isSeeMore: Boolean = false,
    var isTitle: Boolean = false,
    var isEndDivider: Boolean = false,
    var isTitleUi: Boolean = false,
    var isDividerUi: Boolean = false,
    var isLoaderUi: Boolean = false,
    var isSuggested: Boolean = false,
    var isSuggestedTitle: Boolean = false,
    var isSuggestedDivider: Boolean = false,
    var count: Int? = null,
) : ICompanyValueAndExpertise {
    override val typeOfObject: Int get() = 1

    /** Picked in the company value picker. */
    var isSelected: Boolean = false
}
