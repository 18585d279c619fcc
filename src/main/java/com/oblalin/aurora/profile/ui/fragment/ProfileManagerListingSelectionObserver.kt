/*
 * Observer for an error flag that hides the selected-value bar and the list on true. On false it
 * shows the list, and shows the bar only when listingType is not blank. The flag must not be null.
 */
package com.oblalin.aurora.profile.ui.fragment

import extensions.isNotBlankString
import extensions.hide
import extensions.show

internal class ProfileManagerListingSelectionObserver(private val fragment: ProfileManagerListingFragment) : Function1<Boolean?, Unit> {
 	   override fun invoke(isError: Boolean?) {
		 if (isError!!) {
 			   fragment.binding!!.clSelectedValue.hide()
 			   fragment.binding!!.recyclerView.hide()
 		   } else {
 			   if (fragment.listingType.isNotBlankString()) {
 				   fragment.binding!!.clSelectedValue.show()
 			   }
 			   fragment.binding!!.recyclerView.show()
 		   }
	}
}
