package viewutils

import android.view.View

/** Makes the view INVISIBLE. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
