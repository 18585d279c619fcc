/*
 * Each helper does nothing for a null view; hide uses GONE, so the hidden view also gives up its
 * layout space.
 */
package ui

import android.view.View

/** Null-safe visibility and enabled-state helpers for views. */
object ViewVisibility {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun disable(view: View?) {
        view?.isEnabled = false
    }

    @JvmStatic
    fun enable(view: View?) {
        view?.isEnabled = true
    }
}
