package com.oblalin.aurora.commons.model.recognition_hub

/** An entry of the recognition activity feed. */
class ActivityItem {
    var id: String? = null
    var articleId: String? = null
    var isAnnouncement: Boolean? = null
    var isPrivate: String? = null
}
