package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.content.Intent
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.navigation_drawer.adapter.HomeDrawer
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/**
 * Home shell of the zeus app type (app type 2). Deep links name the screen to open in the
 * "screenName" extra, with "comingfrom" and "comingFromLink" telling where the request came from.
 * The toolbar control opens the drawer (HomeDrawer), whose entries show the sections or start the
 * areas' screens.
 */
class Home_BaseActivity : NavigationDrawerActivity() {
    /** The dimming overlay over the content while a search bar is open (the people directory hides it). */
    val overlayView: android.view.View get() = findViewById(R.id.overlayView)

    /** The shell opens on the zeus home tab, or the section that a load extra or the screenName names, in the drawer's content frame. */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        HomeDrawer(this, drawerLayout, findViewById(R.id.drawerButton), findViewById(R.id.navigationRecyclerView), ::drawerEntries,
            DetailActivity_All::class.java, com.oblalin.aurora.zeus.help.HelpFeedbackActivity::class.java) { showSection("startDashboard") }
        if (savedInstanceState == null) {
            showSection(listOf("loadHomeFeed", "loadSiteListing", "loadPeopleList", "loadMustRead", "loadNotificationTab")
                .firstOrNull { intent.getBooleanExtra(it, false) } ?: intent.getStringExtra("screenName") ?: "startDashboard")
        }
    }

    /** The drawer's entries: one per area of the zeus screens, less those that the org's config switches off. */
    private fun drawerEntries(): List<HomeDrawer.Entry> {
        val entries = arrayListOf(
            HomeDrawer.Entry(R.string.drawer_home, R.drawable.ic_pin_favourites_dashbaord_dark) { showSection("startDashboard") })
        if (config.AppConfig.isFeedEnabled()) entries.add(HomeDrawer.Entry(R.string.drawer_feed, R.drawable.ic_news) { showSection("loadHomeFeed") })
        entries.add(HomeDrawer.Entry(R.string.drawer_sites, R.drawable.ic_search_site) { showSection("loadSiteListing") })
        entries.add(HomeDrawer.Entry(R.string.tile_people, R.drawable.ic_stacked_people_outline) { showSection("loadPeopleList") })
        entries.add(HomeDrawer.Entry(R.string.drawer_must_reads, R.drawable.ic_bookmark_enabled) { showSection("loadMustRead") })
        entries.add(HomeDrawer.Entry(R.string.drawer_notifications, R.drawable.ic_notification_) { showSection("loadNotificationTab") })
        entries.addAll(HomeDrawer.recognitionAndSearchEntries(this, ::showSection))
        entries.add(HomeDrawer.Entry(R.string.surveys, R.drawable.ic_vote) {
            startActivity(Intent(this, com.oblalin.aurora.survey.ui.PulseSurveyActivity::class.java).putExtra("mix_panel_source", "navigation_drawer"))
        })
        entries.add(HomeDrawer.Entry(R.string.drawer_chats, R.drawable.ic_chat) {
            startActivity(Intent(this, com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsHomeActivity::class.java))
        })
        return entries
    }

    /**
     * Shows [section] (a load extra or a recognition screenName; anything else the home tab) in the content frame,
     * in place of the loading view. The home tab stays in the shell, hidden under another section, as it handles the
     * app's events (a campaign shared from the feed, its thanks).
     */
    fun showSection(section: String) {
        val fragment: androidx.fragment.app.Fragment? = when (section) {
            "loadHomeFeed" -> com.oblalin.aurora.feed.ui.feed_list.FeedFragment()
            "loadSiteListing" -> com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment()
            "loadPeopleList" -> com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment()
            "loadMustRead" -> com.oblalin.aurora.zeus.mustread.MustReadFragment()
            "loadNotificationTab" -> com.oblalin.aurora.zeus.notification.NotificationListFragment()
            "recognitionDashboard" -> com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment()
            "recognitionRewardStore" -> com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment()
            else -> null
        }
        val transaction = supportFragmentManager.beginTransaction()
        val home = supportFragmentManager.fragments.firstOrNull { it is com.oblalin.aurora.zeus.home.fragment.HomeNewFragment }
        supportFragmentManager.fragments.filter { it.id == R.id.content_wrap && it !== home }.forEach { transaction.remove(it) }
        if (fragment != null) {
            home?.let { transaction.hide(it) }
            transaction.add(R.id.content_wrap, fragment)
        } else if (home != null) {
            transaction.show(home)
        } else {
            transaction.add(R.id.content_wrap, com.oblalin.aurora.zeus.home.fragment.HomeNewFragment())
        }
        // Each section's own title on the shell's toolbar (the people directory sets its own as it opens).
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title = getString(when (section) {
            "loadHomeFeed" -> R.string.drawer_feed
            "loadSiteListing" -> R.string.drawer_sites
            "loadPeopleList" -> R.string.people_title_tab
            "loadMustRead" -> R.string.drawer_must_reads
            "loadNotificationTab" -> R.string.drawer_notifications
            "recognitionDashboard" -> R.string.drawer_recognition
            "recognitionRewardStore" -> R.string.drawer_reward_store
            else -> R.string.drawer_home
        })
        transaction.commit()
        onFragmentResumed()
    }
}
