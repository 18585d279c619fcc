/*
 * Routes row taps in the integration apps list to the helper's callback, using the tapped holder's
 * position.
 */
package com.oblalin.aurora.profile.ui.adapter

import com.oblalin.aurora.commons.model.profile.apps_integration.IntegrationApps
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** Passes the app of a tapped integration row to [callback]. */
class IntegrationAppsHelper(val callback: IRecyclerViewClickListener) {
    companion object {
        @JvmStatic
        fun handleAppClick(apps: ArrayList<IntegrationApps?>, holder: IntegrationAppsItemHolder, helper: IntegrationAppsHelper) {
            val position = holder.bindingAdapterPosition
            // A holder no longer bound reports NO_POSITION (-1), which fails this range check, so
            // no callback fires.
            if (position in apps.indices) helper.callback.onItemClick(apps[position])
        }
    }
}
