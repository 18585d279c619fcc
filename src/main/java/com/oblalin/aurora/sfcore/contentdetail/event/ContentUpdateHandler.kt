/*
 * Adds or subtracts one from the footer count for matching content events, reading the current
 * number back from the shown text.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import events.ContentUpdateEvent

/**
 * Adjusts the count shown for this content by one.
 */
internal class ContentUpdateHandler(private val fragment: EventDetailFragment) : (ContentUpdateEvent) -> Unit {
    override fun invoke(event: ContentUpdateEvent) {
        if (fragment.isAdded) {
            event.contentId?.let {
                if (it.equals(fragment.content.contentId, true)) {
                    if (event.isRemoved)
                        // Example: text "4" with isRemoved gives updateCount(3); text that is not
                        // an integer makes parseInt throw.
                        fragment.updateCount(Integer.parseInt(fragment.binding.footer.countText.text.toString()) - 1)
                    else
                        fragment.updateCount(Integer.parseInt(fragment.binding.footer.countText.text.toString()) + 1)
                }
            }
        }
    }
}
