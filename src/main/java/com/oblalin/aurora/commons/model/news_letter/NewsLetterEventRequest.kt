package com.oblalin.aurora.commons.model.news_letter

/** A newsletter event sent to the server, e.g. ("intranet", "newsletter.opened", id). */
data class NewsLetterEventRequest(
    val deliverySystemType: String?,
    val eventName: String?,
    val newsletterId: String?
)
