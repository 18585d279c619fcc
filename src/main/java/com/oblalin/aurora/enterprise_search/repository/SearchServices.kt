package com.oblalin.aurora.enterprise_search.repository

import app.network.di.RetrofitFactory
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.networking.api_services.ZeusApiService
import javax.inject.Provider

/** The Zeus API service on the app's base URL, for the search screens. */
object SearchServices {
    @JvmStatic
    fun zeusApi(): ZeusApiService =
        RetrofitFactory(CommonUtils, Provider { CommonUtils.createHttpClient() }, 4).get().create(ZeusApiService::class.java)

    @JvmStatic
    fun searchRepository(): SearchRepository = SearchRepository(zeusApi())
}
