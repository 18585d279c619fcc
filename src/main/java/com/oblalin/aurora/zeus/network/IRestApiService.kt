package com.oblalin.aurora.zeus.network

import app.orgchart.model.OrgChartResponse
import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.commons.model.profile.endorsement.UserEndrosement
import content.ContentResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The zeus REST service of the repositories; endpoints are declared here as callers use them.
 */
interface IRestApiService {

    /** The person's info; data is the request JSON. */
    @GET("v1/people/user-info")
    fun getUserInfoNewApi(@Query("data") data: String?): Call<UserInfo>

    /** A person's org chart; data is the request JSON (peopleId, includeParent, includeChildren, includeGrandparent). */
    @GET("v1/people/org-chart")
    fun getPeopleOrgChart(@Query("data") data: String): Call<OrgChartResponse>

    /** The endorsements of a person (peopleId, sfUserId). */
    @GET("v1/people/endorsements")
    fun getUserEndorsmentsApi(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Call<UserEndrosement>

    /** Content authored by a person; data is the request JSON (peopleId, filter, status, sortBy, size, includeTotal). */
    @GET("v1/people/contents")
    fun getUserAllContentsApi(@Query("data") data: String): Call<ContentResponse>

    // ---- Start-up sync of the zeus splash (SyncUpdateDataRepository through BaseRepository).

    /** The signed-in person's profile and settings. */
    @retrofit2.http.GET("v1/people/me")
    suspend fun getUserDetails(): retrofit2.Response<profile.UserProfileResponse>

    /** The organisation's settings. */
    @retrofit2.http.GET("v1/org/info")
    suspend fun getOrgInfo(): retrofit2.Response<orginfo.OrgInfoResponse>

    /** Registers the device's push token for the signed-in person. */
    @retrofit2.http.POST("v1/notifications/fcm-token")
    suspend fun sendFcmToken(@retrofit2.http.Body request: requests.SendFcmTokenRequest): retrofit2.Response<Any>

    /** A file given by its full URL (splash image, custom CSS and JS). */
    @retrofit2.http.Streaming
    @retrofit2.http.GET
    suspend fun downloadFile(@retrofit2.http.Url url: String): retrofit2.Response<okhttp3.ResponseBody>

    /** Whether a newer app version is required or offered; the header names the app build. */
    @retrofit2.http.POST("app-update/check")
    suspend fun checkForAppUpdate(@retrofit2.http.Header("x-app-version") header: String, @retrofit2.http.Body params: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Response<com.google.gson.JsonObject>
}
