package I5

import androidx.recyclerview.widget.RecyclerView
import enterprise.search.binding.EnterpriseSearchParentItemBinding

/** A reward category row with a checkbox or radio. */
class RewardCategoryViewHolder(val binding: EnterpriseSearchParentItemBinding) : RecyclerView.ViewHolder(binding.root)
