/*
 * Applies a campaign-shared event to the home carousel while the fragment is attached. It looks up
 * the campaign by id in the carousel data of the first home item and marks each network the event
 * reports as shared. It then asks the view model to refresh position 0.
 */
package com.oblalin.aurora.sfcore.home.fragment

import com.oblalin.aurora.sfcore.modelnew.home.HomeCarouselSection
import events.CampaignSharedEvent

/**
 * Handler function for CampaignSharedEvent
 */
class CampaignSharedHandler(private val homeFragment: HomeFragment) :
    (CampaignSharedEvent) -> Unit {
    override fun invoke(event: CampaignSharedEvent) {
        if (homeFragment.isAdded) {
            val vmodel = homeFragment.viewModel
            val campaignlist =
                (vmodel.homeItems[0] as? HomeCarouselSection)?.carousalData
            val position = vmodel.getCampaignPosition(event.campaignId, campaignlist)
            // The id is checked again, ignoring case, so an entry at that position with a
            // different id is left unchanged.
            if (position != -1 && campaignlist!![position] != null &&
                campaignlist[position].campaignData.campaignId.equals(event.campaignId, true)
            ) {
                if (event.isFacebookShared || event.isLinkedinShared || event.isTwitterShared) {
                    if (event.isFacebookShared) campaignlist[position].campaignData.networks.facebook.hasShared =
                        true
                    if (event.isTwitterShared) campaignlist[position].campaignData.networks.twitter.hasShared =
                        true
                    if (event.isLinkedinShared) campaignlist[position].campaignData.networks.linkedin.hasShared =
                        true
                    // A refresh is requested only when at least one network flag was set.
                    vmodel.refreshPosition.setValue(0)
                }
            }
        }
    }
}
