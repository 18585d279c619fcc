package app.diff

import android.view.View
import app.adapters2.FeedAdapter
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * A tap on a feed type option (kind 1): that option becomes the only selected one, the list is
 * redrawn and the option goes to the adapter's listener.
 */
class FeedTypeClickListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: FeedAdapter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 1) return
        val selected = adapter.items.getOrNull(position) as? FeedType ?: return
        adapter.items.forEach { (it as? FeedType)?.isSelected = it === selected }
        adapter.notifyDataSetChanged()
        (adapter.callback as? IRecyclerViewClickListener)?.onItemClick(selected)
    }
}
