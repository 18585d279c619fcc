package app.adapters2

import android.view.View
import com.oblalin.aurora.commons.model.EnterpriseSearch
import enterprisesearch.EnterpriseSearchViewHolder

/**
 * A tap on an external search provider row (kind 2): hands the provider to the holder's
 * onItemClick, which opens it for [searchString].
 */
class EnterpriseSearchClickListener(
    private val item: EnterpriseSearch,
    private val kind: Int,
    val searchString: String,
    private val holder: EnterpriseSearchViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) holder.onItemClick(item)
    }
}
