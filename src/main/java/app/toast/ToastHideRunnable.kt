package app.toast

import android.view.View

/**
 * Hides an in-layout toast when run; seconds is how long it was shown.
 */
class ToastHideRunnable(val toastView: View, val seconds: Int) : Runnable {
    override fun run() {
        toastView.visibility = View.GONE
    }
}
