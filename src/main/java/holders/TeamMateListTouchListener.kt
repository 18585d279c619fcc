/*
 * Keeps swipes inside a horizontal list that sits in a scrolling parent. On each move it decides
 * again who may intercept, from the distance moved since touch down.
 */
package holders

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Keeps a dashboard section's horizontal swipes in its carousel: the vertical dashboard list does not take them. */
class TeamMateListTouchListener(val holder: recognitionholders.ColleaguesViewHolder) : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // A horizontal distance at least as large as the vertical keeps the parent out, and a
            // tie counts as horizontal. With dx 10 and dy 30, the parent may take the vertical
            // scroll.
            MotionEvent.ACTION_MOVE ->
                rv.parent?.requestDisallowInterceptTouchEvent(abs(e.x - startX) >= abs(e.y - startY))
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
