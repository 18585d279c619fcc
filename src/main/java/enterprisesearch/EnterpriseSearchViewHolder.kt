package enterprisesearch

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.EnterpriseSearch
import enterprisebinding.EnterpriseSearchItemBinding

/** An external search provider row; [onItemClick] opens the provider with the search. */
class EnterpriseSearchViewHolder(
    val binding: EnterpriseSearchItemBinding,
    val onItemClick: (EnterpriseSearch) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
