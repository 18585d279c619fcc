/*
 * Observer for the loading flag that stops the pull-to-refresh spinner when loading ends, but only
 * while the fragment's view is resumed; true and null are ignored.
 */
package com.oblalin.aurora.profile.ui.fragment

import androidx.lifecycle.Lifecycle

internal class ProfileManagerListingLoadingObserver(private val fragment: ProfileManagerListingFragment) : Function1<Boolean?, Unit> {
 	   override fun invoke(isLoading: Boolean?) {
		if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
 			   if (isLoading == false) {
 				   fragment.binding!!.pullRefreshLayout.setRefreshing(isLoading!!)
 			   }
 		   }
	}
}
