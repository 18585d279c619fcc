package sitesdashboard

import android.os.Bundle
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment

/** A site's dashboard (extra "siteId"): shows the site's about page in the drawer shell. */
class SitesDashBoardActivity : NavigationDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        siteid_atDashboard = intent.getStringExtra("siteId") ?: ""
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_wrap, SitesDashBoardAboutFragment())
                .commit()
        }
    }

    companion object {
        /** The site that the open dashboard shows; its fragments read it when their views are made. */
        @JvmField
        var siteid_atDashboard: String = ""
    }
}
