package com.oblalin.aurora.networking.interceptor.zeus

import logging.Logger as AppLogger

/** Holds the sink that the HTTP logging interceptors write their lines to. */
class HttpLoggingInterceptor {

    interface Logger {
        fun log(message: String)

        companion object {
            // Network log lines go to the app log under "NetworkData".
            @JvmStatic
            fun defaultLog(message: String) {
                AppLogger.log("NetworkData", message)
            }

            @JvmField
            val DEFAULT: Logger = object : Logger {
                override fun log(message: String) = defaultLog(message)
            }
        }
    }
}
