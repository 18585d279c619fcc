/*
 * Tells DiffUtil that two items are the same only when they are equal, and that such items have
 * the same contents when their ruid matches.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreItem

object RewardStoreItemDiff : DiffUtil.ItemCallback<RewardStoreItem>() {
    override fun areItemsTheSame(
        oldItem: RewardStoreItem,
        newItem: RewardStoreItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: RewardStoreItem,
        newItem: RewardStoreItem
    ): Boolean {
        return oldItem.ruid == newItem.ruid
    }
}
