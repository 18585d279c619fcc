package com.oblalin.aurora.zeus.utils

import org.jsoup.Jsoup

/** Link helpers of the zeus screens. */
object LinkUtils {
    /** The HTML with its relative links and image sources made absolute against baseUrl. */
    @JvmStatic
    fun resolveUrl(html: String?, baseUrl: String): String {
        val document = Jsoup.parseBodyFragment(html ?: "", baseUrl)
        document.select("a[href]").forEach { it.attr("href", it.absUrl("href")) }
        document.select("[src]").forEach { it.attr("src", it.absUrl("src")) }
        return document.body().html()
    }
}
