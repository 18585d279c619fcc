package com.oblalin.aurora.zeus.utils

import android.view.View

/** The zeus screens' view helpers. */
object ZeusAppUtils {
    /** Focuses the view and opens the soft keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: View?) = W3.ViewUtils.showKeyboard(view)
}
