/*
 * Compares parent items by equality for both checks, so any changed field makes DiffUtil treat the
 * entry as a removal plus an insertion rather than an update.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem

object RewardStoreParentItemDiff : DiffUtil.ItemCallback<RewardStoreParentItem>() {
    override fun areItemsTheSame(
        oldItem: RewardStoreParentItem,
        newItem: RewardStoreParentItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: RewardStoreParentItem,
        newItem: RewardStoreParentItem
    ): Boolean {
        return oldItem == newItem
    }
}
