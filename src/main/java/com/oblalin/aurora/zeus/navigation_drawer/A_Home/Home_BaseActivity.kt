package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/**
 * Home shell of the zeus app type (app type 2). Deep links name the screen to open in the
 * "screenName" extra, with "comingfrom" and "comingFromLink" telling where the request came from.
 */
class Home_BaseActivity : NavigationDrawerActivity() {
    /** The dimming overlay over the content while a search bar is open (the people directory hides it). */
    val overlayView: android.view.View get() = findViewById(com.oblalin.aurora.R.id.overlayView)

    /** The shell opens on the zeus home tab, in the drawer's content frame. */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.oblalin.aurora.R.id.content_wrap, com.oblalin.aurora.zeus.home.fragment.HomeNewFragment()).commit()
        }
    }
}
