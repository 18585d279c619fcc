package com.oblalin.aurora.zeus.navigation_drawer.chats

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem
import retrofit2.http.GET

/** The chat notifications endpoint. */
interface ChatService {
    @GET("v1/chats/notifications")
    suspend fun getChatNotifications(): BaseResponse<ArrayList<ChatRecordsItem>>

    companion object {
        /** The service on the signed-in backend's base URL. */
        fun create(): ChatService {
            val baseUrl = helpers.UrlHelper.getBaseUrl()
            return retrofit2.Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(com.oblalin.aurora.commons.utils.CommonUtils.createHttpClient())
                .build()
                .create(ChatService::class.java)
        }
    }
}
