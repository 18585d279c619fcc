/*
 * Shows event listings as tabbed pages. onCreateView inflates the data-bound layout and logs a
 * list view. onViewCreated then fills a ContentPagerAdapter with four EventsListingFragment pages,
 * each given its own "filter" argument and title, and binds the tab layout to the pager. Phones
 * queue more tab setup in a posted runnable, while tablets use fixed tabs. A Home_BaseActivity
 * host is told once the view is ready.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.events

import com.oblalin.aurora.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import config.AppConfig
import app.ui.binding2.EventsTabsBinding
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.views.ContentPagerAdapter

class EventsTabsFragment : InjectingFragment() {

    /**
     * Stays null until onViewCreated creates it, so the calls below use safe access.
     */
    private var pagerAdapter: ContentPagerAdapter? = null

    companion object {

        fun newInstance(): EventsTabsFragment {
            return EventsTabsFragment()
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: EventsTabsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.events_tabs, container, false)
        // Lets values bound in the layout update while this fragment's lifecycle is active.
        binding.setLifecycleOwner(this)

        AnalyticsTracker.getInstance()
        AnalyticsTracker.logListView("eventlisting")

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.setScrollDurationFactor(0.2)
        // With four pages, a limit of three keeps every page's fragment alive while it is off
        // screen.
        binding.viewPager.setOffscreenPageLimit(3)
        pagerAdapter = ContentPagerAdapter(childFragmentManager, 0)
        binding.viewPager.setAdapter(pagerAdapter)

        // All four pages use the same "filter" key; only its value and the tab title differ.
        val bundlethis_week = Bundle()
        bundlethis_week.putString("filter", "this_week")
        pagerAdapter?.addFragment(EventsListingFragment().apply {
            arguments = bundlethis_week
        }, getString(R.string.this_week))

        val bundlenext_week = Bundle()
        bundlenext_week.putString("filter", "next_week")
        pagerAdapter?.addFragment(EventsListingFragment().apply {
            arguments = bundlenext_week
        }, getString(R.string.next_week))

        val bundlethis_month = Bundle()
        bundlethis_month.putString("filter", "this_month")
        pagerAdapter?.addFragment(EventsListingFragment().apply {
            arguments = bundlethis_month
        }, getString(R.string.this_month))

        val bundleafterthis_month = Bundle()
        bundleafterthis_month.putString("filter", "after_this_month")
        pagerAdapter?.addFragment(EventsListingFragment().apply {
            arguments = bundleafterthis_month
        }, getString(R.string.after_this_month))


        // Runs after all four pages are added and before the tabs are built from the adapter.
        pagerAdapter?.notifyDataSetChanged()

        binding.tabLayout.setSelectedTabIndicatorColor(AppConfig.getThemeColor())
        // Makes one tab per adapter page from its title, so the tabs follow the addFragment order.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(TabPageChangeListener(this))

        if (!AppUtils.isTablet()) {
            // Queued on the tab layout so that it runs later on the main thread, after this method
            // returns.
            binding.tabLayout.post(EventsPostRunnable(this, 1))
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        }
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).onFragmentViewCreated()
        }
        updateHomeActivityUi(false)
        binding.tabLayout.setSelectedTabIndicatorColor(AppConfig.getThemeColor())
    }


}
