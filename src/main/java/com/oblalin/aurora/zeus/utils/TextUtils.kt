package com.oblalin.aurora.zeus.utils

/** Text checks of the zeus screens. */
object TextUtils {
    /** Present and not blank. */
    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()
}
