package com.oblalin.aurora.commons.model.home.model.page

/** A page category tile: its name and id. */
data class PageCategoryItem(
    var categoryId: String? = null,
    var categoryName: String? = null,
)
