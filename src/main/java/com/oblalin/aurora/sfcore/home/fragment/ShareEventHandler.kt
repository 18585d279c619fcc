/*
 * Opens the share campaign screen for a share event, but only when the fragment is added, the
 * event asks to share and the shared data is non-null.
 */
package com.oblalin.aurora.sfcore.home.fragment

import android.content.Intent
import com.google.gson.Gson
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.utils.AppUtils
import events.ShareEvent

/**
 * Handler function for ShareEvent
 */
class ShareEventHandler(private val homeFragment: HomeFragment) : (ShareEvent) -> Unit {
    override fun invoke(event: ShareEvent) {
        if (homeFragment.isAdded&&event.shouldShare&&AppUtils.isNotNull(
                event.sharedData
            ))
        {
            val intent = Intent(
                homeFragment.activity,
                ShareCampaignActivity::class.java
            )
            // The shared data is passed as a Gson JSON string under the "sharedData" extra.
            intent.putExtra(
                "sharedData",
                Gson().toJson(event.sharedData)
            )
            // The result comes back to the fragment tagged with shareCampaignRequestCode.
            homeFragment.startActivityForResult(
                intent,
                homeFragment.shareCampaignRequestCode,
                null
            )
        }
    }
}
