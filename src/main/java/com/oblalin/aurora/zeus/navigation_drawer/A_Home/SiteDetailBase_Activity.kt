package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SitesRequestApproveRejectFragment
import sitesdashboard.SitesDashBoardActivity

/**
 * Site screen host (extras: contentType, siteId, chatterGroupId, siteLinkName, tab). The actionable
 * membership push ("SiteApprovReject") shows the site's membership requests; every other sender
 * ("SiteRequest": links, pushes, lists) opens the site's dashboard with the same extras.
 */
class SiteDetailBase_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("contentType") != "SiteApprovReject") {
            startActivity(Intent(this, SitesDashBoardActivity::class.java).putExtras(intent.extras ?: Bundle()))
            finish()
            return
        }
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, SitesRequestApproveRejectFragment().apply {
                    arguments = Bundle().apply { putString("siteId", intent.getStringExtra("siteId")) }
                })
                .commit()
        }
    }
}
