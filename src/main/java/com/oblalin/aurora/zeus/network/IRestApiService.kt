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

    /** The people directory: body {term, department, expertise, location, userCategory, size, limitToSubsegment, sortBy, includeTotal, nextPageToken}. */
    @retrofit2.http.POST("v1/people/search")
    fun searchPeople(@retrofit2.http.Body body: okhttp3.RequestBody): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.commons.model.people.PeopleContentResult>>

    /** The values of one people filter (action, target, type as query; body {term, size, nextPageToken}). */
    @retrofit2.http.POST("v1/people/filter-values")
    fun getPeopleFilterValues(@QueryMap params: Map<String, @JvmSuppressWildcards String?>, @retrofit2.http.Body body: okhttp3.RequestBody): Call<com.oblalin.aurora.commons.model.base.BaseResponse<peoplerepositories.FilterValuesResult>>

    /** The signed-in person's language and time zone settings (value, and whether each may be changed). */
    @GET("v1/people/preferences")
    fun getUserPreferences(): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.profile.viewmodel.UserPreferences>>

    /** The languages the app is offered in: value is the language tag (en-US). */
    @GET("v1/settings/languages")
    fun getLanguages(): Call<com.oblalin.aurora.commons.model.base.BaseResponse<ArrayList<com.oblalin.aurora.profile.model.ProfileItemListingData>>>

    /** The time zones to choose from: value is the zone id (Europe/Madrid). */
    @GET("v1/settings/timezones")
    fun getTimezones(): Call<com.oblalin.aurora.commons.model.base.BaseResponse<ArrayList<com.oblalin.aurora.profile.model.ProfileItemListingData>>>

    /** Marks a person a favourite of the signed-in person (true) or takes it back: the person's record with isFavorite. */
    @retrofit2.http.PUT("v1/people/{peopleId}/favorite")
    fun setFavorite(@retrofit2.http.Path("peopleId") peopleId: String, @retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>

    /** Follows a person (true) or stops following: the person's record with isFollowing and followerCount. */
    @retrofit2.http.PUT("v1/people/{peopleId}/follow")
    fun setFollow(@retrofit2.http.Path("peopleId") peopleId: String, @retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>

    /** A person's profile record. */
    @GET("v1/people/profile/{peopleId}")
    fun getPerson(@retrofit2.http.Path("peopleId") peopleId: String): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>

    /** A page of the people list (pageNumber, term, location, department, displayPageCount, orderby). */
    @retrofit2.http.POST("v1/people/list")
    suspend fun getPeopleList(@retrofit2.http.Body request: request.PeopleRequest): retrofit2.Response<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.commons.model.people.PeopleContentResult>>

    /** The people with the given ids. */
    @retrofit2.http.POST("v1/people/by-ids")
    suspend fun getPeopleById(@retrofit2.http.Body ids: List<String>): retrofit2.Response<com.oblalin.aurora.commons.model.base.BaseResponse<ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>>>

    /** The values of one people filter (type) containing the term. */
    @retrofit2.http.POST("v1/people/filter-values")
    suspend fun getPeopleFilterData(@Query("type") type: String, @retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Response<com.oblalin.aurora.commons.model.base.BaseResponse<peoplerepositories.FilterValuesResult>>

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

    /** Sends the help-and-feedback form (HelpFeedbackRepository). */
    @retrofit2.http.POST("v1/help/feedback")
    fun submitFeedback(@retrofit2.http.Body payload: feedback.HelpFeedbackPayload): io.reactivex.Observable<feedback.HelpFeedbackResponse>

    /** Uploads the signed-in user's cover image (the image bytes as body); answers {status, result: {id, url}}. */
    @retrofit2.http.POST("v1/people/cover-image")
    fun uploadCoverImage(@Query("fileName") fileName: String, @Query("fromCamera") fromCamera: Boolean, @retrofit2.http.Body body: okhttp3.RequestBody): Call<com.google.gson.JsonObject>

    /** The signed-in person's mobile push notification settings: one on/off value per kind. */
    @GET("v1/people/notification-settings/mobile")
    fun getMobileNotificationSettings(): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.commons.model.profile_settings.MobileNotificationResult>>

    /** The signed-in person's browser notification settings. */
    @GET("v1/people/notification-settings/browser")
    fun getBrowserNotificationSettings(): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.commons.model.profile_settings.BrowserNotificationResult>>

    /** The signed-in person's e-mail notification settings and digest frequency. */
    @GET("v1/people/notification-settings/email")
    fun getEmailNotificationSettings(): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.commons.model.profile_settings.EmailNotificationResult>>

    /** Turns one notification of the channel (mobile, browser, email) on or off: body {key: value}; answers the channel's settings. */
    @retrofit2.http.PUT("v1/people/notification-settings/{channel}")
    fun updateNotificationSetting(@retrofit2.http.Path("channel") channel: String, @retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>
}
