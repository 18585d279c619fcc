/*
 * Hides the fragment's scroll target view when it is non-null, then calls track() on the shared
 * analytics helper whether or not it was.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import analytics.AnalyticsHelper
import android.view.View

/**
 * Edit profile hide action
 */
class EditProfileHideAction(private val fragment: ProfileFragmentNew) : () -> Unit {
    
    override fun invoke() {
        fragment.scrollTargetView?.visibility = View.GONE
        AnalyticsHelper.getInstance().track()
    }
}
