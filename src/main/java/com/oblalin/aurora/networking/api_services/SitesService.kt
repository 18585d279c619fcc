package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.question.NewSiteListingResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import site.SiteDetail

/** Retrofit service of the sites: listing, about data and the signed-in user's membership. */
interface SitesService {
    /** One page of sites, filtered by a search term when one is given. */
    @GET("v1/sites")
    suspend fun sites(@Query("term") term: String?, @Query("nextPageToken") nextPageToken: String?): NewSiteListingResponse

    /** One page of the sites of a category. */
    @GET("v1/sites")
    suspend fun categorySites(@Query("categoryId") categoryId: String, @Query("nextPageToken") nextPageToken: String?): NewSiteListingResponse

    /** A site's about data with its members, followers and their counts. */
    @GET("v1/sites/{siteId}/about")
    suspend fun siteAbout(@Path("siteId") siteId: String): SiteDetail

    /** The same about data read as the site itself (title, access, the user's follow and membership state). */
    @GET("v1/sites/{siteId}/about")
    suspend fun siteAboutSite(@Path("siteId") siteId: String): com.oblalin.aurora.commons.database.zeus.tables.Latest

    /** Follow, unfollow, join, leave or request membership (action) for the signed-in user. */
    @POST("v1/sites/{siteId}/{action}")
    suspend fun membership(@Path("siteId") siteId: String, @Path("action") action: String): SiteDetail

    /** The pending membership requests of a private site. */
    @GET("v1/sites/{siteId}/requests")
    suspend fun membershipRequests(@Path("siteId") siteId: String): List<site.SiteRequest>

    /** Approves or rejects (decision) a membership request; answers the request with its new status. */
    @POST("v1/sites/{siteId}/requests/{requestId}/{decision}")
    suspend fun decideRequest(
        @Path("siteId") siteId: String,
        @Path("requestId") requestId: String,
        @Path("decision") decision: String
    ): site.SiteRequest

    /** One page of a site's content of a type (Pages, Events, Albums, AllData) with the filter's values. */
    @GET("v1/sites/{siteId}/content")
    suspend fun siteContent(
        @Path("siteId") siteId: String,
        @Query("type") type: String,
        @Query("nextPageToken") nextPageToken: Int,
        @retrofit2.http.QueryMap filter: Map<String, String>
    ): com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.SiteContentResponse

    /** One page of the site's content authors, searched by term. */
    @GET("v1/sites/{siteId}/authors")
    suspend fun siteAuthors(
        @Path("siteId") siteId: String,
        @Query("term") term: String,
        @Query("nextPageToken") nextPageToken: Int
    ): com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.FilterOptionsResponse

    /** One page of the site's page categories, searched by term. */
    @GET("v1/sites/{siteId}/categories")
    suspend fun pageCategories(
        @Path("siteId") siteId: String,
        @Query("term") term: String,
        @Query("nextPageToken") nextPageToken: Int
    ): com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.FilterOptionsResponse

    companion object {
        /** The service on the app's base URL, through the app's client (auth header; not the image client, whose day-long cache would keep lists stale). */
        @JvmStatic
        fun create(): SitesService = api.ApiClientBuilder().build().create(SitesService::class.java)
    }
}
