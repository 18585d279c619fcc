/*
 * Null-tolerant visibility setters for Java callers; show and hide go through the View extensions.
 */
package views

import android.view.View

/** Visibility of list row views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.showView()
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.hideView()
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }
}
