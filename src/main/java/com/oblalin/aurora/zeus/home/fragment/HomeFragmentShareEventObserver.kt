/*
 * Opens ShareCampaignActivity for a result when a share event has share equal to true and data
 * that AppUtils.isValidData accepts. The data is passed as JSON under "sharedData", and the
 * fragment's shareRequestCode routes the result back to the fragment.
 */
package com.oblalin.aurora.zeus.home.fragment

import events.ShareEvent
import android.content.Intent
import com.google.gson.Gson
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.zeus.utils.AppUtils

internal class HomeFragmentShareEventObserver(private val fragment: HomeFragment) : Function1<ShareEvent, Unit> {
    
    
    override fun invoke(event: ShareEvent) {

        if (fragment.isAdded && event.share ==  true && AppUtils.isValidData(event.data)) {
            var intent = Intent(fragment.requireContext(), ShareCampaignActivity::class.java)
            intent.putExtra("sharedData", Gson().toJson(event.data))
            fragment.startActivityForResult(intent,fragment.shareRequestCode,null)
        }
    }
}
