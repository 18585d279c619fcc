/*
 * Copies each visibility state, including null, into the binding's visibilityState.
 */
package com.oblalin.aurora.sfcore.workplace_search

internal class AutoCompleteWorkPlaceSearchFragmentVisibilityStateObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (Int?) -> Unit {
    override fun invoke(visibilityState: Int?) {
        fragment.mBinding.visibilityState = visibilityState
    }

}
