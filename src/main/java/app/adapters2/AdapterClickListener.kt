package app.adapters2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * A tap on a control inside a MultiViewAdapter row: the follow buttons (kinds 10 and 22) hand the
 * row's person to the recognize callback held in the adapter's context; a filter chip (kind 19) hands over its filter and the
 * row is redrawn.
 */
class AdapterClickListener(
    private val adapter: MultiViewAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = adapter.items?.getOrNull(position)
        when (kind) {
            10, 22 -> (adapter.context as? IRecyclerViewClickListener)?.onItemClick(item)
            19 -> {
                (adapter.mListener as? IRecyclerViewClickListener)?.onItemClick(item)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
