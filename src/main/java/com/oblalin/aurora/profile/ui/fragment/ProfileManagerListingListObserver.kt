/*
 * Observer for the manager list. For a non-empty list it diffs the list against the adapter's
 * current items, replaces those items in place, sends the changes to the adapter and shows the
 * list views. It sets the view model's isEmpty flag in both cases.
 */
package com.oblalin.aurora.profile.ui.fragment

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.profile.ui.adapter.ProfileDiffCallback
import extensions.isNotBlankString
import extensions.show

internal class ProfileManagerListingListObserver(private val fragment: ProfileManagerListingFragment) : Function1<ArrayList<ProfileAllItems>, Unit> {
 	   override fun invoke(items: ArrayList<ProfileAllItems>) {
 		   // An empty list leaves the adapter and views unchanged and only sets isEmpty to true.
 		   if (items.size > 0) {
 			   val adapter = fragment.mAdapter
 			   // Replace the adapter's items and dispatch the computed changes
 			   val oldItems = adapter.items
 			   // The diff is computed before the clear, while oldItems still holds the previous
 			   // entries the callback compares against.
 			   val diffResult = DiffUtil.calculateDiff(ProfileDiffCallback(oldItems, items))
 			   oldItems.clear()
 			   oldItems.addAll(items)
 			   diffResult.dispatchUpdatesTo(adapter)
 			   fragment.binding!!.searchLayout.show()
 			   // Here the selected-value bar depends on listingType being non-blank.
 			   if (fragment.listingType.isNotBlankString()) {
 				   fragment.binding!!.clSelectedValue.show()
 			   }
 			   fragment.binding!!.recyclerView.show()
 			   fragment.viewModel.isEmpty.value = false
 		   } else {
 			   fragment.viewModel.isEmpty.value = true
 		   }
	}
}
