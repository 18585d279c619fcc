package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.view.View

/**
 * The actions of the award detail: 0 (primary) goes on with the award (personalise it, or choose
 * its people), 1 (secondary) drops it and closes the flow.
 */
class SelectedItemFilter(private val fragment: RecognitionHubDetailsFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener = fragment.awardListener ?: return
        when (action) {
            0 -> listener.onClickOfBtnNextOfDetailScreen(fragment.personalizeAwardFlow)
            else -> listener.discardAwardPost()
        }
    }
}
