package com.oblalin.aurora.profile.ui.fragment

import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.networking.api_services.CoreApiServices
import com.oblalin.aurora.sfcore.help.repository.HelpFeedbackReprositiory
import helpers.UrlHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Hands out the help-feedback repository, built on the core backend at the configured base URL. */
object HelpRepositoryProvider {

    private var helpRepository: HelpFeedbackReprositiory? = null
    private var builtFor: String? = null

    @JvmStatic
    @Synchronized
    fun getHelpRepository(): HelpFeedbackReprositiory? {
        val baseUrl = UrlHelper.getBaseUrl()
        // Built again when the signed-in backend's base URL has changed.
        if (helpRepository == null || baseUrl != builtFor) {
            builtFor = baseUrl
            val retrofit = Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(CommonUtils.createHttpClient())
                .build()
            helpRepository = HelpFeedbackReprositiory(retrofit.create(CoreApiServices::class.java))
        }
        return helpRepository
    }
}
