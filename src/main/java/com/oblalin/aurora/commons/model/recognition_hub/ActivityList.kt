package com.oblalin.aurora.commons.model.recognition_hub

/** One page of the recognition activity feed. */
data class ActivityList(
    var results: ArrayList<ActivityItem>? = null,
    var total: Int? = null,
)
