package androidx.recyclerview.widget

import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment

/**
 * The app's "load the next page at the end of the list" scroll listener (outlined by R8 into this
 * package); [kind] names the screen that [target] is. 13: the attendees and organisers of an event.
 */
class z_2(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return
        when (kind) {
            13 -> (target as AttendingOrganizerFragment).loadEventDetails(true, false)
        }
    }
}
