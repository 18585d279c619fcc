package extensions

import android.view.View
import android.view.ViewTreeObserver

/** Calls onShown once, the first time the view is laid out and visible on screen. */
fun View.trackView(onShown: () -> Unit) {
    val view = this
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.isShown) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onShown()
            }
        }
    })
}
