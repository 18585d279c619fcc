/*
 * Reacts to button-state events by giving the fragment's toggle button an enabled or disabled
 * thumb-up look, and records the state in the button's tag.
 */
package com.oblalin.aurora.zeus.content_detail.event

import events.ButtonStateEvent
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.utils.AppUtils

class EventDetailFragmentButtonStateHandler(private val fragment: EventDetailFragment) : Function1<ButtonStateEvent, Unit> {
    override fun invoke(event: ButtonStateEvent) {
        // Events for another content id, or events that arrive while the fragment is not added,
        // leave the button unchanged.
        if (fragment.isAdded && event.contentId == fragment.content.contentId) {
            if (event.enabled) {
                // Enabled shows the plain thumb-up drawable, and disabled shows the select
                // variant.
                fragment.binding.actions.toggleButton.tag = "enabled"
                fragment.binding.actions.toggleButton.setBackgroundResource(0)
                fragment.binding.actions.toggleButton.setBackgroundResource(R.drawable.ic_thumbup)
            } else {
                fragment.binding.actions.toggleButton.tag = "disabled"
                fragment.binding.actions.toggleButton.setBackgroundResource(0)
                AppUtils.loadDrawable(
                    R.drawable.ic_thumbup_select, fragment.requireContext()
                )
                fragment.binding.actions.toggleButton.setBackgroundResource(R.drawable.ic_thumbup_select)
            }
        }
    }

}
