/*
 * Marks a campaign card in the home carousel as shared on the networks named by a campaign-shared
 * event, then shows a dialog. The carousel is read only from the first entry of the view model's
 * items. If that entry is not a CarouselItem, findCampaignIndex receives null carousel data. A
 * matched card gets hasShared set for each flagged network, and shareStatus is set to 3.
 */
package com.oblalin.aurora.zeus.home.fragment

import events.CampaignSharedEvent
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard
import com.oblalin.aurora.zeus.modelnew.home.CarouselItem
import com.oblalin.aurora.zeus.utils.SharedDialogHelper

internal class HomeFragmentCampaignSharedObserver(private val fragment: HomeFragment) : Function1<CampaignSharedEvent, Unit> {
    override fun invoke(event: CampaignSharedEvent) {
        if (fragment.isAdded) {
            var carouselData : ArrayList<CarousalCard>? = null
            val first = fragment.viewModel.items[0]
            var carousel: CarouselItem? = null
            if (first is CarouselItem) {
                carousel = first
                carouselData = carousel.carousalData
            }

            val campaignId = event.campaignId
            val sharedCardPosition: Int =
                fragment.viewModel.findCampaignIndex(campaignId, carouselData)
            // -1 means no card holds the campaign; the card's id is then compared again, ignoring
            // case, before any flag is set.
            if (sharedCardPosition != -1) {
                if (carousel?.carousalData!!.get(sharedCardPosition) != null &&
                    carousel.carousalData!!.get(sharedCardPosition).campaignData.campaignId
                        .equals(campaignId, ignoreCase = true)
                ) {
                    // shareStatus changes only when at least one of the three network flags is
                    // set.
                    if (event.facebook || event.linkedin || event.twitter) {
                        if (event.facebook) {
                            carousel.carousalData!!.get(sharedCardPosition).campaignData.networks.facebook.hasShared = true
                        }
                        if (event.twitter) {
                            carousel.carousalData!!.get(sharedCardPosition).campaignData.networks.twitter.hasShared = true
                        }
                        if (event.linkedin) {
                            carousel.carousalData!!.get(sharedCardPosition).campaignData.networks.linkedin.hasShared = true
                        }
                        fragment.viewModel.shareStatus.setValue(3)
                    }
                }
            }
            // Shown for every event while the fragment is added, including when no card matched.
            SharedDialogHelper.getInstance().showDialog(
                2131953959,
                fragment.requireContext(),
                false
            )
        }
    }
}
