package com.oblalin.aurora.commons.model.content

import java.io.Serializable

/** A content item (page, event, album, blog post) as listed by the server. */
data class Content(
    var contentId: String? = null,
    var title: String? = null,
    var type: String? = null,
) : Serializable
