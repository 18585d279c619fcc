/*
 * Observes a nullable Boolean and restyles the three labels of the fragment's sentiment scale to
 * match it. A true value gives the left, center and right labels the scale_disabled_text color and
 * disables them. False or null gives them scale_text and enables them. Changes are applied only
 * while the fragment's view is resumed, so emissions in any other state leave the labels as they
 * were.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.sfcore.R

/**
 * Handles the enabling/disabling of the answers in the sentiment scale.
 */
internal class AnswerEnabledObserver(private val fragment: EventDetailFragment) :
    (Boolean?) -> Unit {
    override fun invoke(answerEnabled: Boolean?) {
        // The binding and requireContext are only touched in the RESUMED view state; an emission
        // received earlier or later is dropped, not queued.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Only a non-null true takes this branch; null falls through to the enabling branch
            // below.
            if (answerEnabled == true) {
                fragment.binding.feedback.sentiment.scale.leftLabel.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.scale_disabled_text
                    )
                )
                fragment.binding.feedback.sentiment.scale.centerLabel.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.scale_disabled_text
                    )
                )
                fragment.binding.feedback.sentiment.scale.rightLabel.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.scale_disabled_text
                    )
                )
                // Each label gets both a color change and an isEnabled change, so its look and its
                // clickability move together.
                fragment.binding.feedback.sentiment.scale.leftLabel.isEnabled = false
                fragment.binding.feedback.sentiment.scale.centerLabel.isEnabled = false
                fragment.binding.feedback.sentiment.scale.rightLabel.isEnabled = false
            } else {
                fragment.binding.feedback.sentiment.scale.leftLabel.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.scale_text
                    )
                )
                fragment.binding.feedback.sentiment.scale.centerLabel.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.scale_text
                    )
                )

                fragment.binding.feedback.sentiment.scale.rightLabel.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.scale_text
                    )
                )

                fragment.binding.feedback.sentiment.scale.leftLabel.isEnabled = true
                fragment.binding.feedback.sentiment.scale.centerLabel.isEnabled = true
                fragment.binding.feedback.sentiment.scale.rightLabel.isEnabled = true
            }
        }
    }
}
