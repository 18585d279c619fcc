package com.oblalin.aurora.zeus.navigation_drawer.chats

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem
import com.oblalin.aurora.commons.utils.CommonUtils
import retrofit2.http.GET

/** The chat notifications endpoint. */
interface ChatService {
    @GET("v1/chats/notifications")
    suspend fun getChatNotifications(): BaseResponse<ArrayList<ChatRecordsItem>>

    companion object {
        /** The service on the signed-in backend's base URL, through the app's client (not the image client, whose day-long cache would keep the list stale). */
        fun create(): ChatService = app.network.di.RetrofitFactory(CommonUtils, app.network.di.ServiceFactory.createClientFactory(CommonUtils,
            app.network.di.ClientModule.create(CommonUtils), app.network.di.ClientModule.clientFactory(CommonUtils)), 4).get().create(ChatService::class.java)
    }
}
