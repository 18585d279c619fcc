package com.oblalin.aurora.commons.model.content

import java.io.Serializable

/** A content item (page, event, album, blog post) as listed by the server. */
data class Content(
    var contentId: String? = null,
    var title: String? = null,
    var type: String? = null,
) : Serializable {
    /** When it was created, where, by whom, and its landscape image. */
    var createdAt: String? = null
    var site: com.oblalin.aurora.commons.model.home.model.Site? = null
    var authoredBy: com.oblalin.aurora.commons.model.feed.AuthoredBy? = null
    var imgLandscape: String? = null
    /** An event's times (ISO-8601), its zone (name, ISO form, offset in ms), and whether it is all-day or multi-day. */
    var startsAt: String? = null
    var endsAt: String? = null
    var timezoneName: String? = null
    var timezoneIso: String? = null
    var timezoneOffset: Long? = null
    var isAllDay: Boolean? = null
    var isMultiDay: Boolean? = null
}
