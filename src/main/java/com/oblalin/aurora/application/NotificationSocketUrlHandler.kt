package com.oblalin.aurora.application

import app.helper.AppHelper
import app.login.ApiResponseCallback
import app.login.LoginPresenter
import io.reactivex.functions.Consumer
import retrofit2.Call

/**
 * After a token renewal (RenewalSubject, true) the zeus app asks for a new notification socket
 * URL; ApiResponseCallback type 8 reconnects the socket to it.
 */
object NotificationSocketUrlHandler : Consumer<Boolean> {

    override fun accept(renewed: Boolean) {
        if (renewed && AppHelper.getAppType() == 2) {
            val loginPresenter = LoginPresenter.getInstance()
            @Suppress("UNCHECKED_CAST")
            (loginPresenter.apiService.getWebSocketUrl() as Call<Any>).enqueue(ApiResponseCallback(loginPresenter, 8))
        }
    }
}
