package com.oblalin.aurora.commons.model.chat.notifications

/** A chat notification: who wrote in which chat, the text and when. */
data class ChatRecordsItem(
    var id: String? = null,
    var chatName: String? = null,
    var senderName: String? = null,
    var message: String? = null,
    var createdAt: String? = null,
    var isRead: Boolean = false
)
