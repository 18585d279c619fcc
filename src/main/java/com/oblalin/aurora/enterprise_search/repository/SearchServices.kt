package com.oblalin.aurora.enterprise_search.repository

import com.oblalin.aurora.networking.api_services.ZeusApiService

/** The Zeus API service on the app's base URL, for the search screens. */
object SearchServices {
    /** Through the app's client (auth headers, token renewal), not the image client whose day-long cache would keep answers stale. */
    @JvmStatic
    fun zeusApi(): ZeusApiService = api.ApiClientBuilder().build().create(ZeusApiService::class.java)

    @JvmStatic
    fun searchRepository(): SearchRepository = SearchRepository(zeusApi())
}
