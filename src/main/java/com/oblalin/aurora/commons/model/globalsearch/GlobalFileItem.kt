package com.oblalin.aurora.commons.model.globalsearch

/** A file found by the global file search; a loader entry stands for the load-more row. */
data class GlobalFileItem(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val modifiedAt: String? = null,
    val loaderUi: Boolean = false
) {
    fun isLoaderUi() = loaderUi
}
