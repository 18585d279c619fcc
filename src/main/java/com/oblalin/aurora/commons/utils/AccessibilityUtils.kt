package com.oblalin.aurora.commons.utils

import android.content.Context

/** Spoken labels of controls. */
object AccessibilityUtils {
    /** "label, state" (e.g. "yes, selected"). */
    @JvmStatic
    fun getAccessibilityLabel(context: Context, label: String, state: String): String = "$label, $state"
}
