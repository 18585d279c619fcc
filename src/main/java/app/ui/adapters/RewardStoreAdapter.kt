/*
 * Lists reward store entries either as grid tiles or as compact rows, chosen once by the grid
 * flag, plus loader rows that show a progress indicator. getItemViewType marks loader items as
 * type 2 and the rest as type 1. onCreateViewHolder builds the matching holder. onBindViewHolder
 * fills it, loads the brand logo and attaches a RewardStoreClickListener that reports taps through
 * clickListener.
 */
package app.ui.adapters

import com.oblalin.aurora.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import extensions.hide
import extensions.show
import app.image.ImageLoader
import app.ui.decoration.ProgressViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class RewardStoreAdapter(
    callback: IRecyclerViewClickListener,
    private val grid: Boolean
) : ListAdapter<RewardStoreParentItem, RecyclerView.ViewHolder>(RewardStoreParentItemDiff) {
    /**
     * Read by RewardStoreClickListener when a row is tapped.
     */
    val clickListener = callback
    /**
     * One default option set shared by every logo load.
     */
    private val requestOptions = RequestOptions()

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position] as RewardStoreParentItem
        // Type 2 marks a loader row; onCreateViewHolder turns every type other than 1 into a
        // ProgressViewHolder.
        return if(item.isLoaderUi) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1){
            if(grid){
                if (holder is GridItemViewHolder){
                    val item = currentList[position] as RewardStoreParentItem
                    holder.binding.item = item
                    // The pending load and the old drawable are cleared first so a recycled view
                    // does not show the previous row's logo while, or instead of, loading this
                    // one; a logo is only requested when the item has a brand with a non-null
                    // logoUrl.
                    Glide.with(holder.binding.imageView).clear(holder.binding.imageView)
                    holder.binding.imageView.setImageDrawable(null)
                    item.brand?.let {
                        if (it.logoUrl != null) ImageLoader.loadImage(
                            holder.binding.root.context,
                            requestOptions,
                            item.brand?.logoUrl ?: "",
                            R.drawable.ic_award_prize_box_new,
                            holder.binding.imageView,
                            false
                        )
                    }

                    // Grid rows pass type 0 and compact rows type 1, though the listener forwards
                    // the item the same way for both.
                    holder.binding.root.setOnClickListener(
                        RewardStoreClickListener(
                            this,
                           item ,
                            0
                        )
                    )
                }
            }else{
                if (holder is CompactItemViewHolder){
                    val item = currentList[position] as RewardStoreParentItem
                    holder.binding.item = item
                    Glide.with(holder.binding.imageView).clear(holder.binding.imageView)
                    holder.binding.imageView.setImageDrawable(null)
                    item.brand?.let {
                        if (it.logoUrl != null) ImageLoader.loadImage(
                            holder.binding.root.context,
                            requestOptions,
                            item.brand?.logoUrl ?: "",
                            R.drawable.ic_award_prize_box_new,
                            holder.binding.imageView,
                            false
                        )
                    }
                    holder.binding.root.setOnClickListener(
                        RewardStoreClickListener(
                            this,
                            item,
                            1
                        )
                    )
                }
            }
        }else{
            // Loader rows spin only while the network is reachable; otherwise the bar is hidden.
            // The cast holds because non-content types are created as ProgressViewHolder.
            if (AppUtils.isNetworkAvailable()) {
                with(holder as ProgressViewHolder) {
                    progressBar.show()
                    progressBar.isIndeterminate = true
                }
            } else (holder as ProgressViewHolder).progressBar.hide()
        }
    }

    /**
     * The view types here must match getItemViewType: 1 builds a grid or compact holder depending
     * on grid, anything else a progress row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1){
            return if(grid)
                GridItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.reward_store_grid_item, parent, false, null))
            else CompactItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.reward_store_compact_item, parent, false, null))
        }else ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false))
    }
}
