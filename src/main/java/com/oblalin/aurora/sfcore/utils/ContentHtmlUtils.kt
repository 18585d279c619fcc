package com.oblalin.aurora.sfcore.utils

import com.oblalin.aurora.commons.utils.AppUtils

/**
 * Builds the page that content web views load before running the content scripts.
 */
object ContentHtmlUtils {
    @JvmStatic
    fun buildHtml(): String = AppUtils.getMobileContentHtml()
}
