package app.feed.holders

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Touches on a tile's inner view (mode 5: a web tile's page): marks in isScroll whether the gesture
 * scrolled, and keeps the list from taking a scroll over from the inner view while it lasts. The
 * touch is left to the view itself.
 */
class TileTouchListener(val isScroll: Ref.BooleanRef, val holder: Any, val item: Any?, val mode: Int) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> isScroll.element = false
            MotionEvent.ACTION_MOVE -> {
                isScroll.element = true
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
