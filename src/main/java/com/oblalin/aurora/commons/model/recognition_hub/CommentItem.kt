package com.oblalin.aurora.commons.model.recognition_hub

/**
 * A comment on a recognition: who wrote it and when, its message, and its likes.
 */
data class CommentItem(
    var id: String? = null,
    var authorName: String? = null,
    var authorImg: String? = null,
    var message: String? = null,
    var createdAt: String? = null,
    var likeCount: Int = 0,
    var isLiked: Boolean = false,
)
