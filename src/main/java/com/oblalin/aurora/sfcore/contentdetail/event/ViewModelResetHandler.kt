/*
 * Resets the fragment's view model on every emission, whatever Int value or null arrives.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

/** Handles the view model reset */
internal class ViewModelResetHandler(private val fragment: EventDetailFragment) : (Int?) -> Unit {
    override fun invoke(resetViewModel: Int?) {
        fragment.viewModel.reset()
    }
}
