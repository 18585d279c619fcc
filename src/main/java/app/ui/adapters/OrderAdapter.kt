/*
 * Lists reward orders with ListAdapter, which diffs each new list on OrderDiff; every row inflates
 * white_gray_item and shows one text label.
 */
package app.ui.adapters

import com.oblalin.aurora.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * The reward orders of the order history, each row labelled with its reward name and status; a tapped row's order
 * goes to callback.
 */
class OrderAdapter(private val callback: IRecyclerViewClickListener? = null) : ListAdapter<OrderResponse, RecyclerView.ViewHolder>(OrderDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardStoreItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.white_gray_item, parent, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RewardStoreItemViewHolder) {
            val item = getItem(position)
            // Null parts are dropped before joining, so a reward Mug with status Pending reads
            // "Mug · Pending", a null status reads "Mug", and both null give an empty label.
            holder.binding.label.text = listOfNotNull(item.rewardName, item.status).joinToString(" · ")
            // The listener is set on each bind so it holds this row's current item; with no
            // callback a tap does nothing.
            holder.binding.root.setOnClickListener { callback?.onItemClick(item) }
        }
    }

    private object OrderDiff : DiffUtil.ItemCallback<OrderResponse>() {
        /**
         * Rows match by request id, and full equality then decides whether a matched row is
         * rebound.
         */
        override fun areItemsTheSame(oldItem: OrderResponse, newItem: OrderResponse) = oldItem.requestId == newItem.requestId

        override fun areContentsTheSame(oldItem: OrderResponse, newItem: OrderResponse) = oldItem == newItem
    }
}
