/*
 * Static visibility helpers callable from Java; each does nothing on a null view, and hide, like
 * gone, removes the view from layout (GONE).
 */
package extensions

import android.view.View

/** Null-safe visibility helpers of the recognition lists. */
object ViewExtensions {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }
}
