package com.oblalin.aurora.enterprise_search.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.utility.newsletter.NewsletterArchiveListFragment

/** Loads a list's next page when it is scrolled near its end; [kind] names the list (17 newsletter archive). */
class SelectedItemFilter(val kind: Int, val layoutManager: LinearLayoutManager, val target: Any) : RecyclerView.OnScrollListener() {
    private var loading = false

    /** Called once a page has arrived, so the next one may load. */
    fun resetState() {
        loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 3) return
        when (kind) {
            17 -> (target as NewsletterArchiveListFragment)._viewModel.loadNextPage()
            // 8: the site search; one page at a time until resetState.
            8 -> (target as com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment).let {
                if (!loading && it.viewModel.hasMore) {
                    loading = true
                    com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment.loadSites(it, true, false, false)
                }
            }
        }
    }
}
