/*
 * Reacts to updates for the top results screen, and kind picks the handling. Kind 0 clears the
 * loading indicators first. A Throwable then shows the error view. A TopResponse is stored on the
 * fragment and rebuilds the pager adapter with one page per tab. Kind 1 only toggles the smart
 * answer container. Both kinds do nothing once the fragment's rootView no longer yields a view.
 */
package app.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.oblalin.aurora.commons.model.globalsearch.TopResponse
import com.oblalin.aurora.sfcore.R
import app.theme.ThemeUtils
import com.oblalin.aurora.zeus.global_search_files.ServiceNowFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment

/**
 * The sfcore top results screen's observers: 0 the view model's state (the TopResponse fills one page for each tab of
 * ThemeUtils.getGlobalSearchTabs, the top results first; a failure shows the error view), 1 whether the smart answer shows.
 */
class GlobalSearchTopObserver(private val fragment: GlobalSearchTopFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Drops the update before touching any view when the root view is gone.
        val root = fragment.rootView?.get() ?: return
        when (kind) {
            0 -> {
                // The indicators are reset for every outcome, so a failed refresh does not leave
                // its spinner running.
                fragment.progressBar?.visibility = View.GONE
                fragment.isRefreshing = false
                fragment.pullRefreshLayout?.setRefreshing(false)
                if (value is Throwable) {
                    fragment.hasError = true
                    fragment.showErrorView(value, 0, root.findViewById(R.id.whole_layout),
                        root.findViewById(R.id.no_internet_retry_button), root.findViewById(R.id.no_internet_txt))
                    // On failure, the old pages, topResponse and isLoaded stay as they were.
                    return
                }
                // Any other value, null included, is ignored once the indicators are cleared.
                val response = value as? TopResponse ?: return
                fragment.topResponse = response
                fragment.isLoaded = true
                val adapter = fragment.adapter ?: return
                // Clearing first makes a refresh replace the pages rather than append to them:
                // tabs ["top", "sharepoint"] give two pages after every update.
                adapter.clearFragments()
                for (tab in ThemeUtils.getGlobalSearchTabs()) {
                    val page: Fragment = when (tab) {
                        "servicenow" -> ServiceNowFilesListingFragment()
                        "sharepoint" -> SharePointFilesListingFragment()
                        else -> com.oblalin.aurora.zeus.global_search_files.top.GlobalSearchTopFragment()
                    }
                    // Every page gets the same search term and response.
                    page.arguments = Bundle().apply {
                        putString("search_string", GlobalSearchTopFragment.searchQuery)
                        putParcelable("top_result", response)
                        putBoolean("has_links", true)
                    }
                    adapter.addFragment(page, fragment.getString(when (tab) {
                        "servicenow" -> R.string.es_service_now_title
                        "sharepoint" -> R.string.sharepoint
                        else -> R.string.search_top_tab
                    }))
                }
                adapter.notifyDataSetChanged()
                // The tabs show only when there is more than the top results.
                fragment.tabLayout?.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
            }
            1 -> {
                // Only Boolean true shows the container; false or null hides it.
                fragment.smartAnswerContainer?.visibility = if (value == true) View.VISIBLE else View.GONE
            }
        }
    }
}
