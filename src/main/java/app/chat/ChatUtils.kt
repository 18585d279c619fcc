package app.chat

import app.events2.AppSettings

/** Chat helpers for the drawer badge. */
object ChatUtils {
    /** Chats waiting for the user, as last stored from the server. */
    @JvmStatic
    fun getPendingChatsCount(): Int = AppSettings.getChatCount()
}
