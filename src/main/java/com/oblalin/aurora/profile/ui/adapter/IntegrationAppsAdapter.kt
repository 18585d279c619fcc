package com.oblalin.aurora.profile.ui.adapter

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The integration apps of the profile; a tap passes (app, action label) to [callback]. */
class IntegrationAppsAdapter(val callback: IRecyclerViewClickListener)
