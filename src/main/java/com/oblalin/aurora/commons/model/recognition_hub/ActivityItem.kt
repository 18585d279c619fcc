package com.oblalin.aurora.commons.model.recognition_hub

import com.oblalin.aurora.commons.model.people.PeopleItem

/** An entry of the recognition activity feed. */
class ActivityItem {
    var id: String? = null
    var articleId: String? = null
    var isAnnouncement: Boolean? = null
    var isPrivate: String? = null
    /** The people recognized (the signed-in user first, when among them). */
    var recipients: ArrayList<PeopleItem>? = null
    /** Cheers given to the recognition, and whether the signed-in user gave one. */
    var cheers: Cheers? = null
    /** Who gave the award. */
    var authoredBy: PeopleItem? = null
    /** The award given. */
    var award: com.oblalin.aurora.commons.model.recognition.AwardDetail? = null
    /** The recurrence of a recurring award (null for a one-off). */
    var recurring: String? = null
    /** The gifting (points) attached to the award, null when none. */
    var gifting: Gifting? = null
    /** The message given with the award. */
    var message: String? = null
    /** When the recognition was posted (ISO-8601, UTC). */
    var createdAt: String? = null
}
