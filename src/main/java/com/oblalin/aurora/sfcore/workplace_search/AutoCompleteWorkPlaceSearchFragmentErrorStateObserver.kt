/*
 * Reacts to the error state of the workplace search. A throwable hides the no-data container and
 * has AppUtils show an error message with the adapter's message resource, the container and its
 * two text views.
 */
package com.oblalin.aurora.sfcore.workplace_search

import com.oblalin.aurora.commons.utils.AppUtils
import app.ui.ViewUtils

internal class AutoCompleteWorkPlaceSearchFragmentErrorStateObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (Throwable?) ->  Unit {
    override fun invoke(e: Throwable?) {
        // Null means there is no error, so the else branch shows the container again.
        if (e != null) {
            ViewUtils.hideView(fragment.mBinding.nestedInfoBar.rLayoutNodataAvailable)
            AppUtils.showErrorMessage(
                fragment.requireActivity(),
                e,
                fragment.getAdapter().getMessageResId(),
                fragment.mBinding.nestedInfoBar.rLayoutNodataAvailable,
                fragment.mBinding.nestedInfoBar.noresultstextview,
                fragment.mBinding.nestedInfoBar.noresultstextviewText
            )
        }
        else
            ViewUtils.showView(fragment.mBinding.nestedInfoBar.rLayoutNodataAvailable)
    }

}
