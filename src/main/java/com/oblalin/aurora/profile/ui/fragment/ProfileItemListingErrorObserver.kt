/*
 * Observer for a nullable error: on a non-null error it passes the error, the current item count
 * and the fragment's empty-state views to showErrorState, and it ignores null.
 */
package com.oblalin.aurora.profile.ui.fragment

internal class ProfileItemListingErrorObserver(private val fragment: ProfileItemListingFragment) : Function1<Throwable?, Unit> {
 	   override fun invoke(error: Throwable?) {
		if (error != null) {
 			   // A missing item list counts as 0 items, so a failed first load reports a count of
 			   // 0.
 			   val itemCount = fragment.viewModel.items.value?.size ?: 0
 			   fragment.showErrorState(
 				   error,
 				   itemCount,
 				   fragment.binding!!.rLayoutNodataAvailable,
 				   fragment.binding!!.noResultsTextView,
 				   fragment.binding!!.noResultsTextViewText
 			   )
 		   }
	}
}
