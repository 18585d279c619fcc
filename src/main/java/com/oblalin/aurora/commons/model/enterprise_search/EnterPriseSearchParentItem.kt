package com.oblalin.aurora.commons.model.enterprise_search

/** A row of the enterprise search list: a result, or the loading row when isLoader is set. */
data class EnterPriseSearchParentItem(
    var item: EnterpriseSearchItem? = null,
    var isLoader: Boolean = false,
    var isExternal: Boolean = false,
) {
    val isLoaderUI: Boolean get() = isLoader
}
