package com.oblalin.aurora.networking.api_services

/** Retrofit service of the core (sfcore) backend; endpoints are declared here as callers use them. */
interface CoreApiServices {

    /** Sends help feedback (feedbackMsg, helpTopics, pageUrl, pageTitle, emailProductResearch). */
    @retrofit2.http.POST("v1/help/feedback")
    fun submitFeedback(@retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<app.api.ApiResponse>

    /** The org configuration (applied by ConfigResponseCallback type 0). */
    @retrofit2.http.GET("v1/config")
    fun getOrgConfig(): retrofit2.Call<app.model.ConfigResponse>

    /** The signed-in user's configuration (ConfigResponseCallback type 1). */
    @retrofit2.http.GET("v1/config/user")
    fun getUserConfig(): retrofit2.Call<app.api.ApiResponse>

    /** Dismisses an alert; the body holds its id under "data". */
    @retrofit2.http.POST("v1/alerts/dismiss")
    fun alertDismissApi(@retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<Any>

    /** Checks an email's domain (email, app_type) at the fixed verify-domain URL. */
    @retrofit2.http.POST
    fun verifyDomain(@retrofit2.http.Url url: String, @retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>, @retrofit2.http.Header("uniqueId") uniqueId: String): retrofit2.Call<app.api.ApiResponse>

    /** Downloads a file (the org logo) from an absolute or base-relative URL. */
    @retrofit2.http.GET
    fun downloadFile(@retrofit2.http.Url url: String): retrofit2.Call<okhttp3.ResponseBody>

    /** Registers the device's push token for the signed-in user. */
    @retrofit2.http.POST("v1/notifications/fcm-token")
    suspend fun sendFcmToken(@retrofit2.http.Body request: requests.SendFcmTokenRequest): retrofit2.Response<Any>

    /** Favourites or unfavourites a site (siteId, action "addfavorite" or "removefavorite"). */
    @retrofit2.http.POST("v1/sites/favorite")
    fun updateSiteFavorite(@retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<app.api.ApiResponse>

    /** Records a vote on a feed post's poll (questionId: the chosen answer's id). */
    @retrofit2.http.POST("v1/feed/{threadId}/poll/vote")
    fun recordPollVote(@retrofit2.http.Path("threadId") threadId: String?, @retrofit2.http.Body body: Map<String, @JvmSuppressWildcards Any?>): retrofit2.Call<app.api.ApiResponse>

    /** Sends feedback (text and rating) on a content item. */
    @retrofit2.http.POST("v1/content/feedback")
    fun submitContentFeedback(@retrofit2.http.Body request: g6.FeedbackRequest): retrofit2.Call<app.api.ApiResponse>
}
