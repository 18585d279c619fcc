package com.oblalin.aurora.zeus.home.viewmodel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import response.ContentListResponse

/** The home endpoints of the intranet backend: the dashboard's tiles and the must-read contents. */
interface HomeService {
    // The shared client keeps GET responses for a day; the dashboard and the must-reads are asked of the server on every load.
    @retrofit2.http.Headers("Cache-Control: no-cache")
    @GET("v1/home/dashboard")
    fun getDashboard(): Call<HomeDashboard>

    @retrofit2.http.Headers("Cache-Control: no-cache")
    @GET("v1/content/must-reads")
    fun getHomeContentList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<ContentListResponse>

    companion object {
        /** The service on the signed-in backend's base URL. */
        fun create(): HomeService {
            val baseUrl = helpers.UrlHelper.getBaseUrl()
            return retrofit2.Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(com.oblalin.aurora.commons.utils.CommonUtils.createHttpClient())
                .build()
                .create(HomeService::class.java)
        }
    }
}
