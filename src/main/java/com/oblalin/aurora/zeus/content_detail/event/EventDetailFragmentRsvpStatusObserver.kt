/*
 * Shows the current RSVP answer on the yes, no and maybe buttons. Each button is checked on its
 * own against its code ("y", "n", "m"). The matching button gets a "selected" accessibility label
 * and setRsvpSelected(false). Each other button gets a "not selected" label, applyRsvpColor and
 * setRsvpSelected(true). Any other status, such as an empty string, leaves all three unselected.
 */
package com.oblalin.aurora.zeus.content_detail.event

import com.oblalin.aurora.commons.utils.CommonUtils
import kotlin.jvm.internal.Lambda
import viewstyles.ViewStyles

internal class EventDetailFragmentRsvpStatusObserver(
    private val fragment: EventDetailFragment
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(status: String) {
        if (status == "y") {
            fragment.binding.content.details.rsvpOptions.rsvpYesTextView.apply {
                // requireContext throws if the fragment is detached when the status arrives.
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "yes", "selected")
                ViewStyles.setRsvpSelected(this, false)
            }
        } else {
            fragment.binding.content.details.rsvpOptions.rsvpYesTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "yes", "not selected")
                ViewStyles.applyRsvpColor(fragment, this)
                ViewStyles.setRsvpSelected(this, true)
            }
        }
        if (status == "n") {
            fragment.binding.content.details.rsvpOptions.rsvpNoTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "no", "selected")
                ViewStyles.setRsvpSelected(this, false)
            }
        } else {
            fragment.binding.content.details.rsvpOptions.rsvpNoTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "no", "not selected")
                ViewStyles.applyRsvpColor(fragment, this)
                ViewStyles.setRsvpSelected(this, true)
            }
        }
        if (status == "m") {
            fragment.binding.content.details.rsvpOptions.rsvpMaybeTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "maybe", "selected")
                ViewStyles.setRsvpSelected(this, false)
            }
        } else {
            fragment.binding.content.details.rsvpOptions.rsvpMaybeTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "maybe", "not selected")
                ViewStyles.applyRsvpColor(fragment, this)
                ViewStyles.setRsvpSelected(this, true)
            }
        }
    }
}
