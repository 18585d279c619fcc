package com.oblalin.aurora.zeus.home.viewmodel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import response.ContentListResponse

/** The home endpoints of the intranet backend: the dashboard's tiles and the must-read contents. */
interface HomeService {
    @GET("v1/home/dashboard")
    fun getDashboard(): Call<HomeDashboard>

    @GET("v1/content/must-reads")
    fun getHomeContentList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<ContentListResponse>

    companion object {
        /** The service on the signed-in backend's base URL, through the app's client (not the image client, whose day-long cache would keep the dashboard stale). */
        fun create(): HomeService = api.ApiClientBuilder().build().create(HomeService::class.java)
    }
}
