/*
 * Restyles the footer toggle icon when a toggle event for this fragment's content arrives. It
 * records the new state in the icon's tag and swaps its background drawable.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.utils.AppUtils
import events.ContentToggleEvent

/**
 * Updates the toggle icon and its tag for this content.
 */
internal class ContentToggleHandler(private val fragment: EventDetailFragment) : (ContentToggleEvent) -> Unit {
    override fun invoke(toggle: ContentToggleEvent) {
        // Events for other content ids, or events arriving while the fragment is not added, are
        // ignored.
        if (fragment.isAdded && toggle.contentId == fragment.content.contentId) {
            if (toggle.isEnabled) {
                // The tag keeps the state, "enabled" or "disabled", on the view itself alongside
                // its drawable.
                fragment.binding.footer.toggleIcon.tag = "enabled"
                fragment.binding.footer.toggleIcon.setBackgroundResource(0)
                fragment.binding.footer.toggleIcon.setBackgroundResource(R.drawable.light_filled_pink_pin)
            } else {
                fragment.binding.footer.toggleIcon.tag = "disabled"
                fragment.binding.footer.toggleIcon.setBackgroundResource(0)
                AppUtils.getDrawable(R.drawable.ic_offline_transaction_sucess, fragment.context)
                fragment.binding.footer.toggleIcon.setBackgroundResource(R.drawable.ic_offline_transaction_sucess)
            }
        }
    }
}
