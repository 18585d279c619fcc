package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.events2.AppSettings
import app.helper.AppHelper
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.globalsearch.TopResponse
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.zeus.autocomplete.AutoCompleteFragment
import com.oblalin.aurora.zeus.global_search_files.ServiceNowFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.top.GlobalSearchTopFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The search results screen for one search string (the "searchString" argument): the top results
 * (asked for once and handed to the top results screen), and the external file search of
 * ServiceNow and SharePoint when the organisation or the user has them connected, one tab each (sfcore: its own top
 * results screen, app.search.GlobalSearchTopFragment). An
 * empty term (the drawer's Search) shows the search field of the user's app type (the Coveo search when
 * the org's search provider is Coveo): suggestions come as the user types, and a suggestion opens its results.
 */
open class SearchResultFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(searchString: String?): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply { putString("searchString", searchString) }
            return fragment
        }
    }

    val searchString: String? get() = arguments?.getString("searchString")

    private var topResult: TopResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.searchResultTabs)
        val term = searchString?.trim().orEmpty()
        if (term.isEmpty()) {
            tabs.visibility = View.GONE
            if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.searchResultContainer,
                if (if (AppHelper.getAppType() != 1) config.AppConfig.isCoveoEnabled() else config.AppConfig.isGlobalSearchEnabled())
                    com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment()
                else if (AppHelper.getAppType() != 1) AutoCompleteFragment()
                else AutoCompleteSearchFragment()).commit()
            return
        }
        // The sfcore results: its own top results screen, with its tabs.
        if (AppHelper.getAppType() == 1) {
            tabs.visibility = View.GONE
            if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.searchResultContainer,
                app.search.GlobalSearchTopFragment().apply { arguments = Bundle().apply { putString("searchStrings", term) } }).commit()
            return
        }
        val sources = arrayListOf("top")
        if (AppSettings.accountPrefs.getBoolean("connectedServiceNowAccountOrg", false)) sources.add("servicenow")
        if (AppSettings.accountPrefs.getBoolean("connectedsharePointAccount", false)) sources.add("sharepoint")
        sources.forEach { source ->
            tabs.addTab(tabs.newTab().setText(when (source) {
                "servicenow" -> getString(R.string.es_service_now_title)
                "sharepoint" -> getString(R.string.sharepoint)
                else -> getString(R.string.search_top_tab)
            }), false)
        }
        tabs.visibility = if (sources.size > 1) View.VISIBLE else View.GONE
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(sources[tab.position], term)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewLifecycleOwner.lifecycleScope.launch {
            topResult = try {
                SearchServices.zeusApi().topResults(term).result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            tabs.getTabAt(0)?.select()
        }
    }

    /** Shows the results of [source] for [term] under the tabs. */
    private fun show(source: String, term: String) {
        val fragment: Fragment = when (source) {
            "servicenow" -> ServiceNowFilesListingFragment()
            "sharepoint" -> SharePointFilesListingFragment()
            else -> GlobalSearchTopFragment()
        }
        fragment.arguments = Bundle().apply {
            putString("search_string", term)
            putParcelable("top_result", topResult)
            putBoolean("has_links", true)
        }
        childFragmentManager.beginTransaction().replace(R.id.searchResultContainer, fragment).commit()
    }
}
