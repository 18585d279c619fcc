package com.oblalin.aurora.commons.model.common_models.feed

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import java.io.Serializable

/**
 * The content a feed item was posted on (event, album, page or blog post) as a listing card shows
 * it: title, type, dates of an event (with its zone), images and site.
 */
data class PostedOn(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val timezoneName: String? = null,
    val timezoneIso: String? = null,
    val timezoneOffset: Int = 0,
    val isAllDay: Boolean = false,
    val isMultiDay: Boolean = false,
    val createdAt: String? = null,
    val imgUrl: String? = null,
    val imgTHUMB720BY480URL: String? = null,
    val url: String? = null,
    val site: PostedOnSite? = null,
    val authoredBy: AuthoredBy? = null
) : Serializable

/** The site of a [PostedOn]: its name and the document id of its image. */
data class PostedOnSite(
    val siteId: String? = null,
    val name: String? = null,
    val imgContentDocumentId: String? = null
) : Serializable
