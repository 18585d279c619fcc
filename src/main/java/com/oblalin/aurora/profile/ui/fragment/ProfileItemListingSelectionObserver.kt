/*
 * Observer for an error flag that hides the selected-value bar and the list on true and shows both
 * on false; the flag must not be null.
 */
package com.oblalin.aurora.profile.ui.fragment

import extensions.hide
import extensions.show

internal class ProfileItemListingSelectionObserver(private val fragment: ProfileItemListingFragment) : Function1<Boolean?, Unit> {
 	   override fun invoke(isError: Boolean?) {
		if (isError!!) {
 			   fragment.binding!!.clSelectedValue.hide()
 			   fragment.binding!!.recyclerView.hide()
 		   } else {
 			   fragment.binding!!.clSelectedValue.show()
 			   fragment.binding!!.recyclerView.show()
 		   }
	}
}
