package com.oblalin.aurora.zeus.model.ContentDetails

import java.io.Serializable

/** A content item's detail as the server returns it. */
class ContentDetail : Serializable {

    /** An image placed inside the content body: its file id and the full-size image URL. */
    data class ContentImage(
        val fileId: String? = null,
        val imgFullURL: String? = null,
    ) : Serializable
}
