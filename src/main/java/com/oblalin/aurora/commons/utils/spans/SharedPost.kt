package com.oblalin.aurora.commons.utils.spans

import java.io.Serializable

/** Content shared from a feed post: its type, ids, texts and the shared data. */
class SharedPost(
    val type: String?,
    val id: String?,
    val title: String?,
    val url: String?,
    val imageUrl: String?,
    val sharedData: String?,
    val siteId: String?,
    val siteName: String?,
    val description: String?
) : Serializable
