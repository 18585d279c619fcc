package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.question.SiteSearchRequest
import com.oblalin.aurora.commons.model.report.ModerationRequest
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.commons.model.site.SiteSearchCommonResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.RecognitionConfigResponse
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityList
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse
import follow.FollowRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardRedeemRequest
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStorePreferences
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Retrofit service of the recognition hub; endpoints are declared here as callers use them. */
interface RecognitionService {

    /** The countries that the reward store serves. */
    @GET("v1/recognition/reward-store/countries")
    suspend fun getRewardStoreCountries(): BaseResponse<ArrayList<CountryDetails>>

    /** The reward store country the user chose, if any. */
    @GET("v1/recognition/reward-store/preferences")
    suspend fun getRewardStorePreferences(): BaseResponse<RewardStorePreferences>

    @PUT("v1/recognition/reward-store/preferences")
    suspend fun saveRewardStorePreferences(@Body preferences: RewardStorePreferences): BaseResponse<RewardStorePreferences>

    /** One page of rewards: skip, size, countryCode, rewardType, q and categoryId. */
    @GET("v1/recognition/reward-store/rewards")
    suspend fun getRewardStoreRewards(@QueryMap params: Map<String, String>): RewardStoreResponse

    @GET("v1/recognition/reward-store/categories")
    suspend fun getRewardStoreCategories(
        @Query("size") size: Int,
        @Query("skip") skip: Int,
        @Query("q") query: String
    ): RewardStoreCategoryResponse

    /** Redeems a reward against the wallet's points; the reply is the order placed. */
    @POST("v1/recognition/reward-store/redeem")
    suspend fun redeemReward(@Body request: RewardRedeemRequest): BaseResponse<OrderResponse>

    /** Sends the reward of an order again. */
    @POST("v1/recognition/reward-store/orders/{requestId}/resend")
    suspend fun resendReward(@Path("requestId") requestId: String): BaseResponse<OrderResponse>

    /** One page of the user's orders, newest first, filtered by q when given. */
    @GET("v1/recognition/reward-store/orders")
    suspend fun getRewardOrders(
        @Query("skip") skip: Int,
        @Query("size") size: Int,
        @Query("q") query: String?
    ): BaseResponse<ArrayList<OrderResponse>>

    /** One page of company values matching q, sorted by sortKey; nextPageToken is the skip of the page. */
    @GET("v1/recognition/company-values")
    suspend fun getCompanyValues(
        @Query("q") query: String?,
        @Query("sortKey") sortKey: String?,
        @Query("nextPageToken") nextPageToken: Int?
    ): CompanyValueResponse

    /** One page of expertises matching q; nextPageToken is the skip of the page. */
    @GET("v1/recognition/expertise")
    suspend fun getExpertiseList(
        @Query("q") query: String?,
        @Query("nextPageToken") nextPageToken: Int?
    ): BaseResponse<ExpertiseListResponse>

    /** The recognition hub's settings. */
    @GET("v1/recognition/config")
    suspend fun getRecognitionConfig(): RecognitionConfigResponse

    /** The user's reward wallet. */
    @GET("v1/recognition/wallet")
    suspend fun getRecognitionWallet(): BaseResponse<RecognitionWalletResponse>

    /** People to recognize: search term, page, ids left out or kept, and filters (comma-separated). */
    @GET("v1/recognition/people")
    suspend fun getPeopleList(
        @Query("term") term: String,
        @Query("size") size: Int,
        @Query("skip") skip: Int,
        @Query("excludedIds") excludedIds: String?,
        @Query("includedIds") includedIds: String?,
        @Query("filters") filters: String?
    ): BaseResponse<ArrayList<PeopleItem>?>

    /** Nominates a colleague; the reply is the nomination stored. */
    @POST("v1/recognition/nominations")
    suspend fun postNomination(@Body request: NominateColleagueRequest): BaseResponse<NominateColleagueRequest>

    /** One page of the nominees of a nomination instance that the user votes on. */
    @GET("v1/recognition/nominations/{nominationInstanceId}/nominees")
    suspend fun getNominees(
        @Path("nominationInstanceId") nominationInstanceId: String,
        @Query("userId") userId: String,
        @Query("skip") skip: Int,
        @Query("size") size: Int
    ): NominationDetailResponse

    /** The rules, criteria and links of an award. */
    @GET("v1/recognition/awards/{awardId}")
    suspend fun getAwardDetail(@Path("awardId") awardId: String): AwardDetail

    /** The awards the user gives on someone's behalf (scheduled, pre-open ...). */
    @GET("v1/recognition/delegate-awards")
    suspend fun getDelegateAwards(): BaseResponse<ArrayList<DelegateItem>>

    /**
     * Gives an award (body: awardId, delegateAwardId, message, siteId, recipients [{peopleId, name}]);
     * the reply is the new entry of the activity feed.
     */
    @POST("v1/recognition/awards/give")
    suspend fun giveAward(@Body body: HashMap<String, Any?>): BaseResponse<ActivityItem>

    /** Skips a scheduled delegate award; the reply is the award with its new status. */
    @POST("v1/recognition/delegate-awards/{id}/skip")
    suspend fun skipDelegateAward(@Path("id") id: String): BaseResponse<DelegateItem>

    /** The nominations the user can take part in. */
    @GET("v1/recognition/nominations")
    suspend fun getNominations(): BaseResponse<ArrayList<DelegateItem>>

    /** One page of the recognition activity feed, newest first. */
    @GET("v1/recognition/activities")
    suspend fun getActivityList(@Query("skip") skip: Int, @Query("size") size: Int): ActivityList

    /** Cheers (or, when cheered already, un-cheers) a recognition of the feed. */
    /** Comments on an activity feed entry (a peer award): the message and its attachments. */
    @POST("v1/recognition/activities/{id}/comments")
    suspend fun postActivityComment(@Path("id") id: String, @Body body: HashMap<String, Any?>): BaseResponse<CommentItem>

    /** One entry of the activity feed (a peer award), by id. */
    @GET("v1/recognition/activities/{id}")
    suspend fun getActivity(@Path("id") id: String): BaseResponse<ActivityItem>

    /** The point amounts an award can carry, each marked whether the wallet's allowance covers it. */
    @GET("v1/recognition/reward-points")
    suspend fun getRewardPointOptions(): BaseResponse<ArrayList<com.oblalin.aurora.commons.model.recognition.RewardPointOption>>

    /** An upload slot for a file attached to an award or comment (name, size, type): its id and the URL its bytes go to. */
    @POST("v1/recognition/attachments")
    suspend fun createAttachment(@Body body: HashMap<String, Any?>): BaseResponse<com.oblalin.aurora.commons.model.file_services.FileResultResponse>

    /** The people whose name holds [term], to mention. */
    @GET("v1/mentions")
    suspend fun getMentions(@Query("term") term: String): BaseResponse<com.oblalin.aurora.commons.mention.models.mentions.ZeusMentionResponse>

    /** Deletes a peer award post, with its points (taken back) or without them. */
    @retrofit2.http.DELETE("v1/recognition/activities/{id}")
    suspend fun deleteActivity(@Path("id") id: String, @Query("withPoints") withPoints: Boolean): BaseResponse<ActivityItem>

    @POST("v1/recognition/activities/{id}/cheer")
    suspend fun cheerActivity(@Path("id") id: String): BaseResponse<ActivityItem>

    /** Sites the user may share a recognition to, by the request's permission, term and page token. */
    @POST("v1/recognition/sites/search")
    suspend fun searchSites(@Body request: SiteSearchRequest): SiteSearchCommonResponse

    /** The moderation check of a text before it is posted: toxic or not, and why. */
    @POST("v1/moderation/check")
    suspend fun moderateContent(@Body request: ModerationRequest): ToxicityResult

    /** A person's awards, grouped as the profile shows them. */
    @GET("v1/recognition/people/{peopleId}/awards")
    suspend fun getProfileAwards(@Path("peopleId") peopleId: String): BaseResponse<AwardsByGroup>

    /** The people with the given ids (comma-separated). */
    @GET("v1/recognition/people/by-ids")
    suspend fun getPeopleByIds(@Query("ids") ids: String): BaseResponse<ArrayList<PeopleItem>>

    /** Follows or unfollows a person. */
    @POST("v1/people/follow")
    suspend fun followUnfollow(@Body request: FollowRequest): BaseResponse<FollowRequest>
}
