package com.oblalin.aurora.zeus.websocket

import io.reactivex.subjects.PublishSubject
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The notification socket: connect() opens it on the URL the server hands out; each text
 * message received is relayed on [messages].
 */
class WebSocketClient {
    var webSocket: WebSocket? = null
    var listener: WebSocketListener? = null
    val messages: PublishSubject<String> = PublishSubject.create()
    private val client = OkHttpClient()

    fun connect(url: String) {
        val socketListener = object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                messages.onNext(text)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Logger.logException(t)
            }
        }
        listener = socketListener
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), socketListener)
    }
}
