/*
 * Copies the favourite state from a content-toggle event onto the home screen's content item when
 * the event's site id equals the fragment's site id.
 */
package com.oblalin.aurora.sfcore.home.fragment

import events.ContentToggleEvent
import models.ContentModel

/**
 * Handler function for ContentToggleEvent
 */
class ContentToggleHandler(private val homeFragment: HomeFragment) : (ContentToggleEvent) -> Unit {
    override fun invoke(event: ContentToggleEvent) {
        when (event.siteId) {
            homeFragment.siteId -> {
                homeFragment.viewModel.homeItems.forEachIndexed { index, item ->
                    if (item is ContentModel) {
                        item.isFavorited = event.isFavorited
                        homeFragment.contentAdapter.notifyItemChanged(index)
                        // Returns from invoke after the first ContentModel, so only that item is
                        // updated and redrawn.
                        return
                    }
                }
            }
        }
    }
}
