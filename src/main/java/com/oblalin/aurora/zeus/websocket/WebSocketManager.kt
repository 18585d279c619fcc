package com.oblalin.aurora.zeus.websocket

import com.oblalin.aurora.zeus.notification.viewmodel.NotificationViewModel
import okhttp3.WebSocket

/** The notification web socket of the zeus app, once it is connected. */
object WebSocketManager {
    @JvmStatic
    val socket: WebSocket? get() = com.oblalin.aurora.zeus.application.AppWebSocketHolder.webSocketClient.webSocket

    /** Tells the server over the socket that the notification was read; false when not connected. */
    @JvmStatic
    fun markNotificationRead(notificationId: String?): Boolean =
        socket?.send(NotificationViewModel.buildWebSocketMessage("markNotificationRead", notificationId ?: "")) ?: false
}
