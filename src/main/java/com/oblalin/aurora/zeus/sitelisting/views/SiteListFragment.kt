package com.oblalin.aurora.zeus.sitelisting.views

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.sites.adapter.SiteListAdapter
import com.oblalin.aurora.zeus.favourites.FavouriteListener
import com.oblalin.aurora.zeus.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.zeus.sitelisting.viewmodel.SiteListViewModel
import com.oblalin.aurora.zeus.viewmodels.siteRequestViewModel.SiteFollowMemberViewModel
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import databinding.FragmentSiteListBinding

/** The list of sites: searched with the search box, refreshed by a pull; a tap opens the site. */
class SiteListFragment : Fragment(), OnClickListenerSite, FavouriteListener {
    lateinit var binding: FragmentSiteListBinding
    lateinit var siteListViewModel: SiteListViewModel
    private val sites = ArrayList<Any>()
    private var adapter: SiteListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSiteListBinding.inflate(inflater, container, false)
        siteListViewModel = ViewModelProvider(this)[SiteListViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(requireContext())
        val followViewModel = ViewModelProvider(this)[SiteFollowMemberViewModel::class.java]
        adapter = SiteListAdapter(layoutManager, this, followViewModel, sites, requireContext(), this, "site_listing", this, 0)
        binding.siteRecycler.layoutManager = layoutManager
        binding.siteRecycler.adapter = adapter
        binding.pullRefresh.setOnRefreshListener(SiteListRefreshListener(this))
        binding.siteSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                fetchSites(isShowProgressBar = true, isSwipeToRefresh = false)
                true
            } else false
        }
        siteListViewModel.sitesLiveData.observe(viewLifecycleOwner) { list ->
            sites.clear()
            sites.addAll(list)
            adapter?.notifyDataSetChanged()
            binding.siteEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            stopLoading()
        }
        siteListViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding.siteEmpty.text = error
                binding.siteEmpty.visibility = View.VISIBLE
                stopLoading()
            }
        }
        fetchSites(isShowProgressBar = true, isSwipeToRefresh = false)
    }

    /** Loads the sites matching the search box; a pull keeps its own spinner instead of the bar. */
    fun fetchSites(isShowProgressBar: Boolean, isSwipeToRefresh: Boolean) {
        binding.siteProgress.visibility = if (isShowProgressBar) View.VISIBLE else View.GONE
        binding.pullRefresh.isRefreshing = isSwipeToRefresh
        siteListViewModel.loadSites(binding.siteSearch.text?.toString())
    }

    private fun stopLoading() {
        binding.siteProgress.visibility = View.GONE
        binding.pullRefresh.isRefreshing = false
    }

    /** "Show all": the search is cleared and every site listed again. */
    override fun showAllClick(sectionId: Int, listingName: String) {
        binding.siteSearch.setText("")
        fetchSites(isShowProgressBar = true, isSwipeToRefresh = false)
    }

    /** A site was favourited elsewhere: its row shows the new state. */
    override fun onFavouriteChanged(id: String?, isFavourite: Boolean) {
        val index = sites.indexOfFirst { (it as Latest).siteId == id }
        if (index >= 0) {
            (sites[index] as Latest).isFavorited = isFavourite
            adapter?.notifyItemChanged(index)
        }
    }
}
