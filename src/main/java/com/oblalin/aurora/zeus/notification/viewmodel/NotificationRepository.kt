package com.oblalin.aurora.zeus.notification.viewmodel

import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.websocket.WebSocketManager
import com.oblalin.aurora.zeus.repository.BaseRepository
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/** The activity notifications of the signed-in user, on the zeus REST service. */
class NotificationRepository : BaseRepository() {

    interface NotificationService {
        @GET("v1/notifications")
        fun getNotifications(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<NotificationResponse>

        @PUT("v1/notifications/read")
        fun markRead(@Body params: Map<String, @JvmSuppressWildcards Any>): Call<JsonObject>
    }

    private val service: NotificationService by lazy {
        zeusRetrofit().build().create(NotificationService::class.java)
    }

    /** A page of notifications (params: size, nextPageToken). */
    fun getNotifications(params: Map<String, Any>): NotificationResponse =
        service.getNotifications(params).execute().body() ?: throw IllegalStateException("no notifications")

    /** Marks the tapped notification read (params: notificationID). */
    fun markNotificationClicked(params: Map<String, Any>): JsonObject =
        service.markRead(params).execute().body() ?: JsonObject()

    fun getWebSocketHelper(): SocketSender = SocketSender

    /** Sends text over the app's notification web socket; false while it is not connected. */
    object SocketSender {
        fun sendData(message: String): Boolean = WebSocketManager.socket?.send(message) ?: false
    }
}
