/*
 * Coordinates touch handling between a nested horizontal list and its parent.
 */
package app.recognition.adapters

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollInterceptListener(private var holder: ManageAwardViewHolder) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val action = event.action
        var flag = true
        // Only the sign of the argument matters. If the list cannot scroll left or right, the
        // parent may take the gesture and this listener removes itself, so later gestures are not
        // checked again. It returns true, so the rest of this gesture goes to the empty
        // onTouchEvent.
        if (!holder.binding.recyclerView.canScrollHorizontally(2) &&
            !holder.binding.recyclerView.canScrollHorizontally(-2)) {
            if (action == MotionEvent.ACTION_MOVE) {
                rv.getParent().requestDisallowInterceptTouchEvent(false);
            }
            holder.binding.recyclerView.removeOnItemTouchListener(this)
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                rv.getParent().requestDisallowInterceptTouchEvent(true)
            }
            // A scrollable list keeps the gesture: the parent is asked not to intercept during
            // moves, and false lets the list handle its own touches.
            flag = false
        }
        return flag
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }
}
