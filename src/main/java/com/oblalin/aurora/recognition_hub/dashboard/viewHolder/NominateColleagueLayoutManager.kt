package com.oblalin.aurora.recognition_hub.dashboard.viewHolder

import androidx.recyclerview.widget.LinearLayoutManager

/** The horizontal carousel of a dashboard section; items are the section's entries as bound. */
class NominateColleagueLayoutManager(val items: List<*>) : LinearLayoutManager(appcontext.AppContextHolder.appContext, HORIZONTAL, false)
