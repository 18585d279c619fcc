/*
 * Shows the result of an expertise load in ProfileExpertiseFragment, but only while the fragment
 * is resumed. The shimmer is hidden first. A missing or empty item list then shows the error
 * layout with a no-data message, and a non-empty list hides the error layout and goes to the
 * adapter's updateItems.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.zeus.R
import model.ExpertiseResource
import com.oblalin.aurora.commons.utils.ViewUtils

internal class ProfileExpertiseFragmentExpertiseObserver(
    private val profileFragment: ProfileExpertiseFragment
) : (ExpertiseResource?) -> Unit {

    override fun invoke(expertiseResource: ExpertiseResource?) {
        // Views are only touched while the fragment is resumed
        if (Lifecycle.State.RESUMED == profileFragment.lifecycle.currentState) {
            profileFragment.shimmerLayout?.let { ViewUtils.hide(it) }
            // A null resource leaves the error layout and the adapter untouched, so only the
            // shimmer is hidden.
            if (expertiseResource != null) {
                val result = expertiseResource.result
                val listOfItems = result?.listOfItems
                if (listOfItems == null || listOfItems.isEmpty()) {
                    ViewUtils.show(profileFragment.errorLayout)
                    val textView = profileFragment.errorMsg
                    val context = profileFragment.context
                    // With no context attached, the message text is set to null.
                    textView.text = context?.getString(R.string.error_no_course_data_found)
                } else {
                    ViewUtils.hide(profileFragment.errorLayout)
                    // The result is read again, so these null checks repeat ones already passed
                    // above; a null adapter skips the update.
                    val result2 = expertiseResource.result
                    if (result2 != null) {
                        val listOfItems2 = result2.listOfItems
                        if (listOfItems2 != null) {
                            profileFragment.expertiseAdapter?.updateItems(listOfItems2)
                        }
                    }
                }
            }
        }
    }
}
