package com.oblalin.aurora.recognition_hub.profile_awards.ui

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** Told which award or company value was picked in a profile's award filter list. */
fun interface SelectedItemFilter : IRecyclerViewClickListener
