package viewutils

import android.view.View

/** Makes the view VISIBLE. */
fun View.visible() {
    visibility = View.VISIBLE
}
