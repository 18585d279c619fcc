/*
 * Handles a failed expertise load for ProfileExpertiseFragment. When the fragment is resumed, it
 * turns off refreshing, hides the shimmer and passes the error to the fragment's handleError,
 * together with the adapter's item count and the error views.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.commons.utils.ViewUtils

internal class ProfileExpertiseFragmentErrorObserver(
    private val profileFragment: ProfileExpertiseFragment
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        // Stays 0 when the adapter or its list is null, so handleError is told that no items are
        // shown.
        var itemCount = 0
        // Views are only touched while the fragment is resumed
        if (Lifecycle.State.RESUMED == profileFragment.lifecycle.currentState) {
            profileFragment.pullRefreshLayout?.setRefreshing(false)
            profileFragment.shimmerLayout?.let { ViewUtils.hide(it) }
            // A null error throws NullPointerException here, but only while resumed; in any other
            // state the call does nothing.
            val throwable = error!!
            val adapter = profileFragment.expertiseAdapter
            if (adapter != null) {
                // Number of items currently shown by the adapter
                val currentList = adapter.currentList
                if (currentList != null) {
                    itemCount = currentList.size
                }
            }
            profileFragment.handleError(
                throwable,
                itemCount,
                profileFragment.errorLayout,
                profileFragment.errorTitle,
                profileFragment.errorMsg
            )
        }
    }
}
