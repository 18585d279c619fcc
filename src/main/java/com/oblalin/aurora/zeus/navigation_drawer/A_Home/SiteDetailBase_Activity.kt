package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.os.Bundle
import android.widget.FrameLayout
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SitesRequestApproveRejectFragment

/** Site screen host (extras: siteId, chatterGroupId, siteLinkName, tab). Shortest form: it hosts the screen's content in a plain container; its extras stay on its intent. */
class SiteDetailBase_Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // A private site's membership requests ("SiteRequest" with its siteId).
        if (savedInstanceState == null && intent.getStringExtra("contentType") == "SiteRequest") {
            supportFragmentManager.beginTransaction()
                .replace(container.id, SitesRequestApproveRejectFragment().apply {
                    arguments = Bundle().apply { putString("siteId", intent.getStringExtra("siteId")) }
                })
                .commit()
        }
    }
}
