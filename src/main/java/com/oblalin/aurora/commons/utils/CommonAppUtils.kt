package com.oblalin.aurora.commons.utils

/**
 * Helpers shared by the web views and network code.
 */
object CommonAppUtils {

    /** The page the hidden web views load: the stored mobile content script in a blank page. */
    @JvmStatic
    fun buildMobileContentHtml(): String = AppUtils.getMobileContentHtml()

    /** Null, empty and the literal "null" (any case) are not valid. */
    @JvmStatic
    fun isValidString(value: String?): Boolean = AppUtils.isValidString(value)
}
