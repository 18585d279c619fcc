package com.oblalin.aurora.zeus.content_detail.event

import com.oblalin.aurora.commons.utils.CommonUtils
import kotlin.jvm.internal.Lambda
import viewstyles.ViewStyles as ViewUtils

internal class EventDetailFragmentAddObservers4(
    private val fragment: EventDetailFragment
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(status: String) {
        if (status == "y") {
            fragment.binding.content.details.rsvpOptions.rsvpYesTextView.apply {
                // The selected option gets false here, while the unselected ones get true together
                // with the RSVP colour.
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "yes", "selected")
                ViewUtils.setRsvpSelected(this, false)
            }
        } else {
            fragment.binding.content.details.rsvpOptions.rsvpYesTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "yes", "not selected")
                ViewUtils.applyRsvpColor(fragment, this)
                ViewUtils.setRsvpSelected(this, true)
            }
        }
        if (status == "n") {
            fragment.binding.content.details.rsvpOptions.rsvpNoTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "no", "selected")
                ViewUtils.setRsvpSelected(this, false)
            }
        } else {
            fragment.binding.content.details.rsvpOptions.rsvpNoTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "no", "not selected")
                ViewUtils.applyRsvpColor(fragment, this)
                ViewUtils.setRsvpSelected(this, true)
            }
        }
        if (status == "m") {
            fragment.binding.content.details.rsvpOptions.rsvpMaybeTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "maybe", "selected")
                ViewUtils.setRsvpSelected(this, false)
            }
        } else {
            fragment.binding.content.details.rsvpOptions.rsvpMaybeTextView.apply {
                contentDescription = CommonUtils.labelFor(fragment.requireContext(), "maybe", "not selected")
                ViewUtils.applyRsvpColor(fragment, this)
                ViewUtils.setRsvpSelected(this, true)
            }
        }
    }
}
