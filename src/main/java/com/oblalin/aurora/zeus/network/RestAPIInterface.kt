package com.oblalin.aurora.zeus.network

import com.google.gson.JsonObject
import config.AppConfigResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import socketurl.WebSocketUrlResponse

/**
 * The zeus (type 2) REST service: verify-domain at sign-in, alert dismissal, the notification
 * socket URL, the app config and file downloads.
 */
interface RestAPIInterface {

    /** A site's about data (params: siteId) with its owner, managers, members, followers and their counts. */
    @POST("v1/sites/about")
    fun getSiteAbout_Site_SiteDashboard(@QueryMap params: Map<String, String>, @Body body: String): Call<Any>

    /** Asks which instance and app type serve the e-mail's domain; the url is given in full. */
    @POST
    fun verifyLoginDomain(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>, @Header("uniqueId") uniqueId: String): Call<JsonObject>

    /** The sign-in stand-in: the verified e-mail gets the session's token and ids. */
    @POST("v1/auth/sign-in")
    fun signIn(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<JsonObject>

    /** The user's unread alerts: {status, result: {listOfItems: [alert]}}; ApiResponseCallback type 0 caches them. */
    @GET("v1/alerts")
    fun getAlerts(): Call<alerts.AlertResponse>

    @PUT("v1/alerts/{alertId}/status")
    fun alertDismissApi(@Body params: Map<String, @JvmSuppressWildcards Any?>, @Path("alertId") alertId: String): Call<Any>

    @GET("v1/notifications/socket-url")
    fun getWebSocketUrl(): Call<WebSocketUrlResponse>

    @GET("v1/app/config")
    fun getAppConfig(): Call<AppConfigResponse>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

    /** Marks an activity notification read: body {"notificationID": id}. */
    @PUT("v1/notifications/read")
    fun markActivityNotification_AsRead(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<Any>

    /** A file's details; params is the JSON of fileId, provider, rootDirectory, directory, siteId. */
    @GET("v1/files/detail")
    fun getFileDetails(@Query("data") params: String): Call<JsonObject>

    /** A video's details (the video service's entry of a native video file): {status, result: file}. */
    @GET("v1/videos/{fileId}")
    fun getVideoDetails(@Path("fileId") fileId: String?): Call<JsonObject>

    /** Adds a record to or removes it from the user's favourites: body {recordId, type, context, action: "add"|"remove"}; {status, result: record}. */
    @POST("v1/favourites")
    fun setFavourite(@Body params: Map<String, @JvmSuppressWildcards String?>): Call<JsonObject>

    /** Likes or unlikes a record: body {recordId, likeType, action: "like"|"unlike"}. */
    @POST("v1/likes")
    fun getLikeUnlikeContent(@Body params: Map<String, @JvmSuppressWildcards String?>): Call<JsonObject>

    /** A person's org chart: {person, manager, reports: [...]}, each {id, name, title}. */
    @GET("v1/people/{peopleId}/org-chart")
    fun getOrgChart(@Path("peopleId") peopleId: String): Call<JsonObject>

    /** A page of events: query size, filter, source, period, nextPageToken; {result: {listOfItems, nextPageToken}}. */
    @GET("v1/events")
    fun getEvents(@QueryMap query: Map<String, @JvmSuppressWildcards String>): Call<JsonObject>

    /** The items of a folder (query id, itemType, rootDirectory, siteId ...): {result: {listOfItems: [{id, title, isFolder, provider}]}}. */
    @GET("v1/files/folder")
    fun getFolderItems(@QueryMap query: Map<String, @JvmSuppressWildcards String>): Call<JsonObject>

    /** An album's photos and videos: {result: {listOfItems: [{fileId, img, isVideo, videoId ...}]}}. */
    @GET("v1/albums/{contentId}/media")
    fun getAlbumMedia(@Path("contentId") contentId: String): Call<JsonObject>

    /** Deletes one photo or video of an album by its fileId: {status}. */
    @retrofit2.http.DELETE("v1/albums/media/{fileId}")
    fun deleteAlbumMedia(@Path("fileId") fileId: String): Call<JsonObject>
}
