package com.oblalin.aurora.commons.model

import com.oblalin.aurora.commons.model.feed.UriFileDescriptor

/** An attached file as a post's data lists it. */
data class MediaFileItemsForDelta(
    val provider: String?,
    val fileId: String?,
    val size: Int,
    val name: String?,
    val type: String?,
    val version: Int,
    val uriFileDescriptor: UriFileDescriptor?,
    val entryId: String?,
    val thumbnail: String?
)
