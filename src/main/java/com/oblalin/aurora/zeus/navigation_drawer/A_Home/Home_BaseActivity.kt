package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/**
 * Home shell of the zeus app type (app type 2). Deep links name the screen to open in the
 * "screenName" extra, with "comingfrom" and "comingFromLink" telling where the request came from.
 */
class Home_BaseActivity : NavigationDrawerActivity() {
    /** The dimming overlay over the content while a search bar is open (the people directory hides it). */
    val overlayView: android.view.View get() = findViewById(com.oblalin.aurora.R.id.overlayView)

    /** The shell opens on the zeus home tab, or the section that a load extra names, in the drawer's content frame. */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        com.oblalin.aurora.commons.navigation_drawer.adapter.HomeDrawer(this, drawerLayout, findViewById(com.oblalin.aurora.R.id.navigationRecyclerView), listOf(
            Triple(com.oblalin.aurora.R.string.drawer_home, com.oblalin.aurora.R.drawable.ic_pin_favourites_dashbaord_dark, "startDashboard"),
            Triple(com.oblalin.aurora.R.string.tile_people, com.oblalin.aurora.R.drawable.ic_stacked_people_outline, "loadPeopleList"),
            Triple(com.oblalin.aurora.R.string.drawer_notifications, com.oblalin.aurora.R.drawable.ic_notification_, "loadNotificationTab")))
        if (savedInstanceState == null) {
            val section = if (intent.getBooleanExtra("loadPeopleList", false))
                com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment()
            else if (intent.getBooleanExtra("loadNotificationTab", false)) com.oblalin.aurora.zeus.notification.NotificationListFragment()
            else if (intent.getStringExtra("screenName") == "recognitionDashboard") com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment()
            else if (intent.getStringExtra("screenName") == "recognitionRewardStore") com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment()
            else com.oblalin.aurora.zeus.home.fragment.HomeNewFragment()
            supportFragmentManager.beginTransaction()
                .replace(com.oblalin.aurora.R.id.content_wrap, section).commit()
        }
    }
}
