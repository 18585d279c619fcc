package viewutils

import android.view.View

/** Makes the view GONE. */
fun View.gone() {
    visibility = View.GONE
}
