/*
 * Shows reward categories as selectable rows: onBindViewHolder labels each row and marks it
 * selected when its identifier is in selectedIds, and a tap updates selectedIds, selectedPosition
 * and the row's selected state before calling callback.
 */
package app.ui.adapters

import com.oblalin.aurora.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * The reward categories of the filter sheet. selectedIds holds the chosen categories by identifier;
 * with showRadio only one stays chosen. A tap toggles the row and passes the item to callback.
 */
class RewardCategoryAdapter(
    val callback: IRecyclerViewClickListener,
    val showRadio: Boolean = false
) : ListAdapter<RewardStoreCategoryItem?, RecyclerView.ViewHolder>(RewardCategoryDiff) {

    /** -1 means no row is selected. */
    var selectedPosition = -1

    /**
     * Keyed by identifier, so two items with the same identifier, or both with a null one, share
     * one entry.
     */
    var selectedIds: HashMap<String?, RewardStoreCategoryItem?> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardStoreItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.white_gray_item, parent, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RewardStoreItemViewHolder) {
            val item = getItem(position)
            // The category name is shown, falling back to the description when the name is null.
            holder.binding.label.text = item?.categoryName ?: item?.description
            holder.binding.root.isSelected = selectedIds.containsKey(item?.identifier)
            holder.binding.root.setOnClickListener {
                // In radio mode everything is cleared first and the last selected row is redrawn
                // unselected; the tapped row then always takes the else branch and becomes the
                // only choice.
                if (showRadio) {
                    selectedIds.clear()
                    notifyItemChanged(selectedPosition)
                }
                // Otherwise a tap toggles: a chosen row is removed, while an unchosen one is added
                // and remembered by its current adapter position.
                if (selectedIds.containsKey(item?.identifier)) {
                    selectedIds.remove(item?.identifier)
                    holder.binding.root.isSelected = false
                } else {
                    selectedIds[item?.identifier] = item
                    selectedPosition = holder.bindingAdapterPosition
                    holder.binding.root.isSelected = true
                }
                // The item goes to callback whether the tap chose it or unchose it.
                callback.onItemClick(item)
            }
        }
    }

    companion object {
        /** Shows a row's radio as chosen or not. */
        @JvmStatic
        fun updateRadio(binding: enterprise.search.binding.EnterpriseSearchParentItemBinding, isChecked: Boolean) {
            com.oblalin.aurora.commons.utils.CommonUtils.updateCheckboxState(binding.layRadio, binding.imgRadioFill, isChecked, false, false)
        }
    }

    /**
     * Items match by identifier and are rebound when they differ by equality.
     */
    private object RewardCategoryDiff : DiffUtil.ItemCallback<RewardStoreCategoryItem?>() {
        override fun areItemsTheSame(oldItem: RewardStoreCategoryItem, newItem: RewardStoreCategoryItem) =
            oldItem.identifier == newItem.identifier

        override fun areContentsTheSame(oldItem: RewardStoreCategoryItem, newItem: RewardStoreCategoryItem) =
            oldItem == newItem
    }
}
