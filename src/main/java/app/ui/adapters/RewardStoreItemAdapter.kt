/*
 * Shows reward store items as text rows labelled through RecognitionConfigCache.format. A tap
 * records the row's bound position in selectedPosition, which rebinds every row, and then hands
 * the item to the callback.
 */
package app.ui.adapters

import com.oblalin.aurora.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cache.RecognitionConfigCache
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class RewardStoreItemAdapter(
   private val callback: IRecyclerViewClickListener
) :
    ListAdapter<RewardStoreItem, RecyclerView.ViewHolder>(RewardStoreItemDiff) {

    /**
     * -1 means nothing chosen; every assignment calls notifyDataSetChanged.
     */
    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return RewardStoreItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.white_gray_item, parent, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RewardStoreItemViewHolder){
            val item = getItem(position)
            holder.binding.label.text = RecognitionConfigCache.format(holder.binding.root.context,item)
            // position is the value from this bind; the full rebind triggered by each selection
            // refreshes it for every row.
            holder.binding.root.setOnClickListener {
                selectedPosition = position
                callback.onItemClick(item)
            }

        }
    }


    override fun getItemCount(): Int {
        return currentList.size
    }
}
