package com.oblalin.aurora.zeus.navigation_drawer.chats

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem
import retrofit2.http.GET

/** The chat notifications endpoint. */
interface ChatService {
    @GET("v1/chats/notifications")
    suspend fun getChatNotifications(): BaseResponse<ArrayList<ChatRecordsItem>>

    companion object {
        /** The service on the signed-in backend's base URL, through the app's client (not the image client, whose day-long cache would keep the list stale). */
        fun create(): ChatService = api.ApiClientBuilder().build().create(ChatService::class.java)
    }
}
