package holders

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps a dashboard section's horizontal swipes in its carousel: the vertical dashboard list does not take them. */
class TeamMateListTouchListener(val holder: recognitionholders.ColleaguesViewHolder) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
