/*
 * Null-safe visibility toggles: a null view is skipped, and showView and hideView only forward to
 * show and hide.
 */
package app.ui

import android.view.View

/** Null-safe show and hide for views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)
}
