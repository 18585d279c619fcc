package extensions

import android.view.View

/** Hides the view (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view (VISIBLE). */
fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("showView")
fun show(view: View) = view.show()
