package com.oblalin.aurora.commons.model.chat.notifications

/**
 * Receives a tap on a chat notification row.
 */
interface ChatNotificationClick {
    fun onChatNotificationClick(item: ChatRecordsItem?)
}
