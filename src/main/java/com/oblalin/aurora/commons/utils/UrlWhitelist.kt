package com.oblalin.aurora.commons.utils

/** URLs that requests go to unchanged: the interceptors never move them to the org host. */
object UrlWhitelist {
    @JvmStatic
    val urlsPrefixList: MutableList<String> = mutableListOf()
}
