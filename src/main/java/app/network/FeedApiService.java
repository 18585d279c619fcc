package app.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The feed endpoints that the feed requests ({@link app.network.request.BaseApiRequest} subclasses) call. */
public interface FeedApiService {

    /** A page of the home feed (or, with a siteId, of that site's feed), newest first; nextPageToken (null for the first page) comes from the previous page. */
    @GET("v1/feed")
    Call<com.oblalin.aurora.feed.ui.feed_list.FeedListResponse> getFeed(@Query("nextPageToken") String nextPageToken, @Query("size") int size, @Query("siteId") String siteId);

    /** Likes (cheers) the feed post, or takes the like back when the user already likes it. */
    @POST("v1/feed/{id}/like")
    Call<Object> interactWithFeed(@Path("id") String id);

    /** Highlights the feed post, or takes the highlight back when it is highlighted: answers the stored post. */
    @POST("v1/feed/{id}/highlight")
    Call<Object> highlightFeed(@Path("id") String id);

    /** Flags the feed post for moderation (flag true) or takes the flag back: answers the stored post. */
    @POST("v1/feed/{id}/flag")
    Call<Object> flagFeed(@Path("id") String id, @Query("flag") boolean flag);

    /** Deletes the feed post. */
    @retrofit2.http.DELETE("v1/feed/{id}")
    Call<Object> deleteFeed(@Path("id") String id);

    /** Edits the author's feed post: the post body that AuroraCommonUtils.buildFeedPostBody builds; answers the stored post. */
    @retrofit2.http.PUT("v1/feed/{id}")
    Call<Object> editFeed(@Path("id") String id, @Body okhttp3.RequestBody body);

    /** The feed post as the server holds it (a Feed: author, date, text, like and comment counts, files). */
    @GET("v1/feed/{id}")
    Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed>> getFeedPost(@Path("id") String id);

    /** Likes the reply (commentId, or a nested reply's own id) of the feed post, or takes the like back; answers the stored reply. */
    @POST("v1/feed/{id}/replies/{commentId}/like")
    Call<Object> likeReply(@Path("id") String id, @Path("commentId") String commentId);

    /** The replies to the reply (commentId) of the feed post. */
    @GET("v1/feed/{id}/replies/{commentId}/replies")
    Call<Object> getCommentReplies(@Path("id") String id, @Path("commentId") String commentId);

    /** Writes a reply to the reply (commentId) of the feed post: the comment body the app builds; answers the stored reply. */
    @POST("v1/feed/{id}/replies/{commentId}/replies")
    Call<Object> postCommentReply(@Path("id") String id, @Path("commentId") String commentId, @Body okhttp3.RequestBody body);

    /** The replies (comments) of a feed post. */
    @GET("v1/feed/{id}/replies")
    Call<Object> postFeedComment_Reply(@Path("id") String id, @Query("requestId") Integer requestId);

    /** Writes a reply on the feed post: the comment body that AuroraCommonUtils.buildFeedPostBody builds; answers the stored reply. */
    @POST("v1/feed/{id}/replies")
    Call<Object> postReply(@Path("id") String id, @Body okhttp3.RequestBody body);

    /** Deletes the reply (commentId) of the feed post. */
    @retrofit2.http.DELETE("v1/feed/{id}/replies/{commentId}")
    Call<Object> deleteReply(@Path("id") String id, @Path("commentId") String commentId);

    /** Reports (flags) the reply (commentId) of the feed post for moderation; answers the stored reply. */
    @POST("v1/feed/{id}/replies/{commentId}/flag")
    Call<Object> flagReply(@Path("id") String id, @Path("commentId") String commentId);

    /** The feed post as the sfcore screens read it (a ListOfItem: id, title, isFavorited, authoredBy, moderationResult). */
    @GET("v1/feed/{id}/item")
    Call<com.google.gson.JsonObject> getFeedItem(@Path("id") String id);

    /** Favourites the feed post, or takes the favourite back: answers the stored post. */
    @POST("v1/feed/{id}/favourite")
    Call<Object> favouriteFeed(@Path("id") String id);

    /** Starts connecting the user's account on a social app: answers {"url": the sign-in page}. */
    @GET("v1/account/oauth/connect")
    Call<Map<String, Object>> connectApp(@Query("appName") String appName, @Query("state") String state);

    /** Shares a campaign post; the server records it and answers the stored share. */
    @POST("v1/campaign/share")
    Call<Object> shareCampaignPost(@Body Map<String, Object> data);
}
