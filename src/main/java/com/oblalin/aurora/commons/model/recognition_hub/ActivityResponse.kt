package com.oblalin.aurora.commons.model.recognition_hub

/** All the recognition activities of a "show all" list. */
class ActivityResponse(val activities: ArrayList<ActivityItem>)
