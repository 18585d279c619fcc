package com.oblalin.aurora.commons.utils

/** URLs that requests go to unchanged: the interceptors never move them to the org host. */
object UrlWhitelist {
    @JvmStatic
    val urlsPrefixList: MutableList<String> = mutableListOf()

    /** The attached files as a post's listOfAttachedFileId carries them, in their order. */
    @JvmStatic
    fun toAttachedFileIds(items: List<com.oblalin.aurora.commons.model.MediaFileItemsForDelta>): ArrayList<com.oblalin.aurora.commons.model.MediaFileItemsForDelta> =
        ArrayList(items)
}
