/*
 * Lists the sites of one category. onViewCreated binds a SiteListingAdapter to a list this
 * fragment owns and observes SiteListViewModel's sites and error LiveData. It then loads the
 * category given by the categoryId argument. A sites update refills the list and hides the
 * progress view; an error hides progress and shows its message in the empty view.
 */
package com.oblalin.aurora.sfcore.sitelisting.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sites.adapter.SiteListingAdapter
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.zeus.sitelisting.viewmodel.SiteListViewModel

/**
 * The site list of one category (arguments: categoryId, categoryName, listType): the category's
 * sites from the server in the site listing adapter; a site opens its dashboard.
 */
class SiteListingFragment2 : Fragment(), OnClickListenerSite {
    /**
     * Set in onViewCreated, so calling showAllClick before that throws.
     */
    lateinit var viewModel: SiteListViewModel
    /**
     * Passed to the adapter once and refilled in place, so it stays the adapter's data; each
     * refill is followed by notifyDataSetChanged.
     */
    private val sites = ArrayList<Latest>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_site_listing_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) returns the same view model for this fragment each time the view
        // is created again, so earlier results stay with it.
        viewModel = ViewModelProvider(this)[SiteListViewModel::class.java]
        view.findViewById<TextView>(R.id.siteCategoryTitle).text = arguments?.getString("categoryName")
        val list = view.findViewById<RecyclerView>(R.id.siteCategoryRecycler)
        val progress = view.findViewById<View>(R.id.siteCategoryProgress)
        val empty = view.findViewById<TextView>(R.id.siteCategoryEmpty)
        // The 5 applies only when there are no arguments at all; a bundle without listType gives
        // getInt's 0.
        val adapter = SiteListingAdapter(arguments?.getInt("listType") ?: 5, sites, requireContext(), this, "site_category")
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.sitesLiveData.observe(viewLifecycleOwner) { found ->
            sites.clear()
            sites.addAll(found)
            adapter.notifyDataSetChanged()
            progress.visibility = View.GONE
            empty.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                progress.visibility = View.GONE
                empty.text = error
                empty.visibility = View.VISIBLE
            }
        }
        // Makes the first load once the observers are set, so its result reaches them.
        showAllClick(0, "")
    }

    /** Loads the category's sites (again). */
    override fun showAllClick(sectionId: Int, listingName: String) {
        // A missing categoryId is sent as an empty string.
        viewModel.loadSites(null, arguments?.getString("categoryId").orEmpty())
    }
}
