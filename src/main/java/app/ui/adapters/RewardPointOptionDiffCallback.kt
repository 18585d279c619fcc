/*
 * Identity and content both use equality, so any changed option counts as a different item and is
 * removed and inserted rather than rebound.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.recognition.RewardPointOption

/** Point options are compared by full equality. */
object RewardPointOptionDiffCallback : DiffUtil.ItemCallback<RewardPointOption>() {
    override fun areItemsTheSame(oldItem: RewardPointOption, newItem: RewardPointOption): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: RewardPointOption, newItem: RewardPointOption): Boolean = oldItem == newItem
}
