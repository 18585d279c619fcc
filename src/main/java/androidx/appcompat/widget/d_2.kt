package androidx.appcompat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The project's animator listener, chosen by [kind]: 13 hides [target] once its fade-out ends. */
class d_2(private val target: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            13 -> target.visibility = View.GONE
        }
    }
}
