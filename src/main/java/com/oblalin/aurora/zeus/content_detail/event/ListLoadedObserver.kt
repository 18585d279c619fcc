package com.oblalin.aurora.zeus.content_detail.event

import android.view.View
import androidx.recyclerview.widget.z_2
import content.ContentItem

/**
 * Hosted on [AttendingOrganizerFragment]; updates the list views once the contents are loaded.
 */
internal class ListLoadedObserver(private val owner: AttendingOrganizerFragment) : (List<ContentItem>) -> Unit {
    override fun invoke(contents: List<ContentItem>) {
        // only when the list has items
        if (contents.isNotEmpty()) {
            owner.binding.recyclerView.addOnScrollListener(z_2(owner, 13))
        }
        // no adapter or no adapter list: nothing to notify
        val loaded = owner.adapter?.items?.size
        if (loaded != null) {
            // Notifies positions from 0 through the adapter's current item count, even when
            // contents is empty.
            owner.adapter?.notifyItemRangeChanged(0, loaded)
        }
        // Refresh is re-enabled and its spinner stopped after every load, empty or not.
        owner.binding.swipeRefreshLayout.isEnabled = true
        owner.binding.swipeRefreshLayout.isRefreshing = false
        owner.binding.rLayoutNodataAvailable.visibility = View.GONE
    }
}
