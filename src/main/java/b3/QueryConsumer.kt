package b3

import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import io.reactivex.functions.Consumer

/** Takes a debounced search query of a search screen; [kind] names the screen. 2: site search. */
class QueryConsumer(private val target: Any, private val kind: Int) : Consumer<String> {
    override fun accept(query: String) {
        when (kind) {
            2 -> (target as SelectSiteFragment).let {
                it.viewModel.searchTerm = query
                SelectSiteFragment.loadSites(it, false, false, false)
            }
        }
    }
}
