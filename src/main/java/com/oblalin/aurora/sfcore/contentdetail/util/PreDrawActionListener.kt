package com.oblalin.aurora.sfcore.contentdetail.util

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs the action before the view is drawn, and lets the draw go ahead. kind tells which screen
 * made it.
 */
class PreDrawActionListener(private val view: View, private val action: Runnable, private val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        action.run()
        return true
    }
}
