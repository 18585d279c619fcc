package com.oblalin.aurora.recognition_hub.di

import app.settings2.AppUtils
import com.oblalin.aurora.networking.api_services.RecognitionService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The recognition service for view models that the default factory builds (no injected
 * repository): made for the session's base URL, and made again when that URL changes.
 */
object RecognitionServices {
    private var serviceBaseUrl: String? = null
    private var service: RecognitionService? = null

    @JvmStatic
    val recognitionService: RecognitionService
        @Synchronized get() {
            val baseUrl = AppUtils.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
            if (service == null || baseUrl != serviceBaseUrl) {
                service = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RecognitionService::class.java)
                serviceBaseUrl = baseUrl
            }
            return service!!
        }
}
