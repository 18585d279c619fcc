/*
 * Applies one RSVP answer to the yes, no and maybe option views. The view whose answer equals
 * rsvpType gets a "selected" description and is marked not unselected. Every other view gets "not
 * selected", default colors and is marked unselected. The three blocks run independently on each
 * call, so all three views are restyled every time.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import com.oblalin.aurora.commons.utils.CommonUtils
import viewstyles.ViewStyles

/** Updates the RSVP options' accessibility labels and styles for the selected answer. */
internal class RsvpSelectionObserver(
    private val fragment: EventDetailFragment,
) : (String?) -> Unit {
    /**
     * rsvpType is compared by exact string equality, so null, empty or any other spelling such as
     * "Yes" matches no block and leaves all three options unselected.
     */
    override fun invoke(rsvpType: String?) {
        if (rsvpType == "yes") {
            // requireContext needs the fragment to be attached when this runs and throws
            // otherwise.
            fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpYesTextView.contentDescription =
                CommonUtils.getContentDescription(fragment.requireContext(), "yes", "selected")
            ViewStyles.setUnselected(fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpYesTextView, false)
        } else {
            fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpYesTextView.contentDescription =
                CommonUtils.getContentDescription(fragment.requireContext(), "yes", "not selected")
            // Default colors are applied only on the unselected path; the selected path changes
            // just the description and the unselected flag.
            ViewStyles.applyDefaultColors(fragment, fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpYesTextView)
            ViewStyles.setUnselected(fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpYesTextView, true)
        }

        // For example, for "no" the yes block takes its else branch, this block its if branch and
        // the maybe block its else branch.
        if (rsvpType == "no") {
            fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpNoTextView.contentDescription =
                CommonUtils.getContentDescription(fragment.requireContext(), "no", "selected")
            ViewStyles.setUnselected(fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpNoTextView, false)
        } else {
            fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpNoTextView.contentDescription =
                CommonUtils.getContentDescription(fragment.requireContext(), "no", "not selected")
            ViewStyles.applyDefaultColors(fragment, fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpNoTextView)
            ViewStyles.setUnselected(fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpNoTextView, true)
        }

        if (rsvpType == "maybe") {
            fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpMaybeTextView.contentDescription =
                CommonUtils.getContentDescription(fragment.requireContext(), "maybe", "selected")
            ViewStyles.setUnselected(fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpMaybeTextView, false)
        } else {
            fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpMaybeTextView.contentDescription =
                CommonUtils.getContentDescription(fragment.requireContext(), "maybe", "not selected")
            ViewStyles.applyDefaultColors(fragment, fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpMaybeTextView)
            ViewStyles.setUnselected(fragment.binding.eventContent.rsvpSection.rsvpButtons.rsvpMaybeTextView, true)
        }
    }
}
