package views

import android.view.View

/** Makes the view VISIBLE. */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Makes the view GONE. */
fun View.hideView() {
    visibility = View.GONE
}
