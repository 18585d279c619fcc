package com.oblalin.aurora.commons.navigation_drawer.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LogoutEventRelay
import app.diff.NavigationDrawerAdapter
import app.navigation.model.EmptyView
import app.navigation.model.NavigationAppVersion
import app.navigation.model.NavigationDrawerItem
import app.navigation.model.NavigationDrawerItemMain
import app.navigation.model.NavigationFooterView
import app.navigation.model.ProfileModel
import app.prefs.UserPrefs
import com.oblalin.aurora.R
import com.squareup.picasso.Picasso
import session.UserSession

/**
 * A home shell's drawer, in NavigationDrawerAdapter's rows: the profile header (a tap opens one's own
 * profile in [profileScreen], its dashboard text the home section), one entry per area (its name, its
 * icon, which tells it apart, and what a tap opens), a spacer, the footer rows Help and feedback
 * ([helpScreen]) and Sign out (the logout relay that App handles), and the app version. The
 * toolbar control [drawerButton] opens it; [entries] are read each time, as the org's config
 * switches areas on or off.
 */
class HomeDrawer(
    private val activity: Activity,
    private val drawerLayout: DrawerLayout?,
    drawerButton: View,
    list: RecyclerView,
    private val entries: () -> List<Entry>,
    private val profileScreen: Class<out Activity>,
    private val helpScreen: Class<out Activity>,
    private val showHome: () -> Unit,
) : NavigateListner {

    /** A drawer entry: its name, its icon (one entry an icon) and what a tap opens. */
    class Entry(val name: Int, val icon: Int, val open: () -> Unit)

    companion object {
        /**
         * The entries that both shells offer: the recognition hub and the reward store (shown by [showSection], when the
         * org's recognition flag is on), search (the search host) and enterprise search (when its flag is on).
         */
        fun recognitionAndSearchEntries(activity: Activity, showSection: (String) -> Unit): List<Entry> {
            val entries = ArrayList<Entry>()
            if (app.events2.AppSettings.isRecognitionHubEnabled()) {
                entries.add(Entry(R.string.drawer_recognition, R.drawable.ic_award_prize_box_new) { showSection("recognitionDashboard") })
                entries.add(Entry(R.string.drawer_reward_store, R.drawable.ic_business_case) { showSection("recognitionRewardStore") })
            }
            entries.add(Entry(R.string.drawer_search, R.drawable.ic_search_grey) {
                activity.startActivity(Intent(activity, com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java)
                    .putExtra("contentType", "SearchDetail").putExtra("searchString", ""))
            })
            if (app.events2.AppSettings.isEnterpriseSearchMfeEnabled()) entries.add(Entry(R.string.enterprise_search, R.drawable.ic_search_page) {
                activity.startActivity(Intent(activity, com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity::class.java))
            })
            return entries
        }
    }

    private val adapter = NavigationDrawerAdapter(drawerLayout, helpers.AppUtils.picasso, this)
    private var shown: List<Entry> = emptyList()

    init {
        drawerButton.visibility = View.VISIBLE
        drawerButton.setOnClickListener {
            refresh()
            drawerLayout?.openDrawer(GravityCompat.START)
        }
        list.layoutManager = LinearLayoutManager(activity)
        // Rebuilt rows replace the old ones at once, with no removal animation keeping them in the list.
        list.itemAnimator = null
        list.adapter = adapter
        refresh()
    }

    /** Builds the rows again from the user and the current entries; a first list is applied at once, without a diff. */
    fun refresh() {
        shown = entries()
        val rows = ArrayList<Any>()
        rows.add(NavigationDrawerItemMain(0, false, ProfileModel(UserPrefs.getUserName(), UserSession.smallPhotoUrl)))
        shown.mapTo(rows) { NavigationDrawerItemMain(1, false, NavigationDrawerItem(activity.getString(it.name), it.icon)) }
        rows.add(NavigationDrawerItemMain(2, false, EmptyView(activity.resources.getDimensionPixelSize(R.dimen.drawer_spacer))))
        rows.add(NavigationDrawerItemMain(3, false, NavigationFooterView(activity.getString(R.string.drawer_help_feedback))))
        rows.add(NavigationDrawerItemMain(3, false, NavigationFooterView(activity.getString(R.string.drawer_sign_out))))
        rows.add(NavigationDrawerItemMain(4, false, NavigationAppVersion()))
        adapter.submitList(null)
        adapter.submitList(rows)
    }

    override fun navigationItemClicked(resId: Int) {
        shown.firstOrNull { it.icon == resId }?.open?.invoke()
    }

    override fun itemClicked(name: String) {
        if (name == activity.getString(R.string.drawer_help_feedback)) {
            activity.startActivity(Intent(activity, helpScreen))
        } else if (name == activity.getString(R.string.drawer_sign_out)) {
            if (LogoutEventRelay.instance == null) {
                synchronized(LogoutEventRelay::class.java) {
                    if (LogoutEventRelay.instance == null) {
                        LogoutEventRelay.instance = LogoutEventRelay()
                    }
                }
            }
            LogoutEventRelay.instance!!.emitLogout()
        }
    }

    override fun profileClicked(dashboard: Boolean) {
        if (dashboard) {
            showHome()
        } else {
            activity.startActivity(Intent(activity, profileScreen).putExtra("contentType", "SelfProfile"))
        }
    }
}
