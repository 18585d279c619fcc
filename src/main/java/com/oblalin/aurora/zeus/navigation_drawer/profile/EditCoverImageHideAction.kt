/*
 * Hides the fragment's scroll target view, skipping it when that view is null, and then calls
 * track() on the shared analytics helper in either case.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import analytics.AnalyticsHelper
import android.view.View

/**
 * Edit cover image hide action
 */
class EditCoverImageHideAction(private val fragment: ProfileFragmentNew) : () -> Unit {
    
    override fun invoke() {
        fragment.scrollTargetView?.visibility = View.GONE
        AnalyticsHelper.getInstance().track()
    }
}
