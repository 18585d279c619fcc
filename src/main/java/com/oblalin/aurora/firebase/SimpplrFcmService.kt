/*
 * Routes incoming Firebase Cloud Messaging data messages and token refreshes to the app's
 * notification code. When AppHelper.getAppType() returns 1, both callbacks go to one shared
 * FcmMessageHandler, which is created on first use. Otherwise onMessageReceived turns the
 * message's data map into a NotificationPayload through JSONObject and Gson. It then applies login
 * and segmentation checks and stores the badge count. Next it branches on the lowercased
 * notification type, building an Intent for a target activity and passing it to the
 * NotificationHelper. Finally it posts a CountUpdater to the main thread.
 */
package com.oblalin.aurora.firebase

import model.NotificationPayload
import events.ThemeChangedEvent
import bus.EventBus
import analytics.AnalyticsHelper
import notification.NotificationHelper
import registry.CategoryRegistry
import appcontext.AppContextHolder
import app.helper.AppHelper
import app.prefs.DrawableFactory
import app.prefs.UserPrefs
import validation.ValidationUtils
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.recognition_hub.dashboard.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.utils.firebase.fcm.FcmMessageHandler
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsHomeActivity
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartHelper
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.CountUpdater
import com.oblalin.aurora.zeus.utils.AlertNotificationActivity
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.zeus.utils.FeedDialogUtils
import org.json.JSONObject
import java.util.Locale
import java.util.Objects

/**
 * FirebaseMessagingService runs onMessageReceived on a background worker thread, not the main
 * thread, which is why the count update at the end of the routing is posted through a main-looper
 * Handler instead of being run directly.
 */
class SimpplrFcmService : FirebaseMessagingService() {
    /**
     * The app type decides the whole path: the value 1 hands the raw RemoteMessage to
     * FcmMessageHandler and nothing below runs; any other value uses the inline routing in the
     * else block.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (AppHelper.getAppType() == 1) {
            val context: Application = getApplication()
            // Lazily create the shared handler instance
            if (FcmMessageHandler.instance == null) {
                // The handler is kept in the static field so that later messages and onNewToken
                // reuse the same object. It is built from the Application, not from this service,
                // so it does not keep a reference to a service instance.
                FcmMessageHandler.instance = FcmMessageHandler(context)
            }
            // The field was filled just above when it was empty, so the cast only changes its
            // nullable type to the concrete handler type for the call below.
            val handler = FcmMessageHandler.instance as FcmMessageHandler
            handler.processNotification(remoteMessage)
        } else {
            // Every Intent below uses notificationHelper.application as its Context, and every
            // visible notification in this branch goes through this helper's showNotification,
            // openFeed, openContentDetail or openPeerAward.
            val notificationHelper: NotificationHelper = OrgChartHelper.getInstance(getApplication())
            // The data map holds the message's string keys and values, and every field later read
            // from NotificationPayload comes from this map.
            val gcmData: Map<String, String> = remoteMessage.data
            com.google.firebase.b_2.logInfo("PushNotification", "gcm data $gcmData")
            Objects.toString(remoteMessage.data)
            val LOGTAG: String = AppUtils.LOGTAG
            // The login check runs before any parsing. For a logged-out user, the token is
            // regenerated through FeedDialogUtils and the message is dropped, so no notification,
            // badge update or count refresh happens.
            if (!UserPrefs.isUserLoggedIn()) {
                FeedDialogUtils.regenerateFcmToken()
                return
            }
            // The map is wrapped in a JSONObject and serialized so that Gson can bind its keys to
            // NotificationPayload fields by name. A key with no matching field is ignored, and a
            // field with no matching key keeps its default, which is why later getters are
            // null-checked or validated.
            val payload: NotificationPayload? = com.google.gson.Gson().fromJson(
                JSONObject(remoteMessage.data).toString(),
                NotificationPayload::class.java
            ) as NotificationPayload?
            if (payload != null) {
                // Both flags are read from the "NextPageTokenPopular" preferences file in private
                // mode, and the segment checks below apply only when both are true. For example,
                // with maintenance on and segmentation off, the message continues straight to the
                // badge step.
                if (AppContextHolder.instance.getSharedPreferences(
                        "NextPageTokenPopular",
                        0
                    ).getBoolean("isMaintenanceModeEnabled", false) && AppContextHolder.instance.getSharedPreferences(
                        "NextPageTokenPopular",
                        0
                    ).getBoolean("issegmentationInProgress", false)
                ) {
                    // While both flags are set, an enabled segment makes the whole message return
                    // early, before any notification or count update.
                    if (UserPrefs.isSegmentEnabled()) {
                        return
                    }
                    // In the same state, an empty segment id also drops the message. So with both
                    // flags on, a message gets through only when segments are disabled and a
                    // segment id is stored.
                    if (UserPrefs.getSegmentId().length <= 0) {
                        return
                    }
                }
                // The badge text is stored only after AppUtils.isBadgeValid accepts it.
                // String.toInt throws NumberFormatException on text that isn't a decimal integer,
                // so this step relies on that check; for example, a badge of "12" stores a count
                // of 12.
                if (AppUtils.isBadgeValid(payload.getBadge())) {
                    val badge: String? = payload.getBadge()
                    if (badge != null) {
                        UserPrefs.setNotificationCount(badge.toInt())
                    }
                }
                // The type is lowercased with the device's default locale, and every branch below
                // compares against a lowercase literal; for example, "SITE" or "Site" both become
                // "site". A null type leaves lowerType null, so no branch matches and only the
                // trailing logs and count update run.
                val notificationType: String? = payload.getNotificationType()
                val lowerType: String? = notificationType?.lowercase(Locale.getDefault())
                // Site messages split on isActionable. Actionable ones open the approve/reject
                // screen only when PIN is off and both site and people ids are present, and
                // otherwise show nothing. Non-actionable ones always open the site dashboard, even
                // with PIN on.
                if (lowerType == "site") {
                    // Comparing to true treats a missing (null) actionable flag the same as false,
                    // so such a message takes the non-actionable dashboard path.
                    if (payload.isActionable() == true) {
                        // With PIN enabled, or with either id missing, this branch builds nothing
                        // and no notification appears, but the count update after the routing
                        // still runs.
                        if (!UserPrefs.isPinEnabled() && payload.getSiteId() != null && payload.getPeopleId() != null) {
                            com.google.firebase.b_2.logInfo(
                                "PushNotification",
                                "site actionable notification " + payload.getNotificationId()
                            )
                            // SiteDetailBase_Activity is told to open the private-site
                            // approve/reject view: the content id, site id, private site request
                            // id and requester's people id all go in as extras.
                            val intent: Intent = Intent(
                                notificationHelper.application,
                                SiteDetailBase_Activity::class.java
                            )
                                .putExtra("contentType", "SiteApprovReject")
                                .putExtra("id", payload.getContentId())
                                .putExtra("siteId", payload.getSiteId())
                                .putExtra("privatesiterequestid", payload.getPrivateSiteRequestId())
                                .putExtra("site_source", "push_notification")
                                .putExtra("userid", payload.getPeopleId())
                                .putExtra("PrivateSiteApproveRejectActivity", true)
                            // showNotification receives the tap Intent together with the text, id
                            // and type taken directly from the payload; this same four-argument
                            // call ends most branches below.
                            notificationHelper.showNotification(
                                intent,
                                payload.getNotificationText(),
                                payload.getNotificationId(),
                                payload.getNotificationType()
                            )
                            // The intent's extras are logged through NotificationHelper.describe
                            // after the notification is shown, so the log reflects exactly what
                            // the notification will launch.
                            DrawableFactory.log(
                                "site notification intent data",
                                NotificationHelper.describe(intent),
                                "PushNotification"
                            )
                        }
                    } else {
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "site notactionable " + payload.getNotificationId()
                        )
                        // The site id is written under both "siteId" and "siteid", so code on the
                        // dashboard side can read it under either key. "landTo" is "0" and the
                        // title is empty, so the screen gets its heading from the site itself.
                        val intent: Intent = Intent(
                            notificationHelper.application,
                            SiteDetailBase_Activity::class.java
                        )
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("title", "")
                            .putExtra("landTo", "0")
                            .putExtra("site_source", "push_notification")
                            .putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                            .putExtra("wheretocmback", "default")
                            .putExtra("siteId", payload.getSiteId())
                            .putExtra("siteid", payload.getSiteId())
                            .putExtra("SiteDashboardBaseFragment", true)
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "site notactionable " + NotificationHelper.describe(intent)
                        )
                        notificationHelper.showNotification(
                            intent,
                            payload.getNotificationText(),
                            payload.getNotificationId(),
                            payload.getNotificationType()
                        )
                    }
                } else if (lowerType == "follow") {
                    // A follow notification opens the follower's profile only when PIN is off;
                    // with PIN on nothing is shown for this type.
                    if (!UserPrefs.isPinEnabled()) {
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "follow notification " + payload.getNotificationId()
                        )
                        // The profile id is taken from getPeople_Id, a different getter from the
                        // getPeopleId used by the site and endorse branches, so the two read
                        // different payload fields.
                        val intent: Intent = Intent(
                            notificationHelper.application,
                            DetailActivity_All::class.java
                        )
                            .putExtra("peopleId", payload.getPeople_Id())
                            .putExtra("contentType", "OtherProfile")
                            .putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                            .putExtra("wheretocmback", "default")
                            .putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                            .putExtra("OthersProfile_Activity", true)
                        notificationHelper.showNotification(
                            intent,
                            payload.getNotificationText(),
                            payload.getNotificationId(),
                            payload.getNotificationType()
                        )
                        DrawableFactory.log(
                            "follow notification ",
                            NotificationHelper.describe(intent),
                            "PushNotification"
                        )
                    }
                } else if (lowerType == "endorse") {
                    // An endorse notification opens the user's own profile screen, flagged as
                    // self, and passes getPeopleId as strPeopleId; PIN on means nothing is shown.
                    if (!UserPrefs.isPinEnabled()) {
                        val intent: Intent = Intent(
                            notificationHelper.application,
                            DetailActivity_All::class.java
                        )
                            .putExtra("contentType", "SelfProfile")
                            .putExtra("wheretocmback", "default")
                            .putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                            .putExtra("selfProfile", true)
                            .putExtra("whoseProfile_self", true)
                            .putExtra("commingfromdrawer", false)
                            .putExtra("strPeopleId", payload.getPeopleId())
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "endorse " + payload.getNotificationId()
                        )
                        notificationHelper.showNotification(
                            intent,
                            payload.getNotificationText(),
                            payload.getNotificationId(),
                            payload.getNotificationType()
                        )
                        DrawableFactory.log(
                            "endorse notification data ",
                            NotificationHelper.describe(intent),
                            "PushNotification"
                        )
                    }
                } else if (lowerType == "Newsletter_Sent".lowercase(Locale.ROOT)) {
                    // "Newsletter_Sent" lowercased with Locale.ROOT is "newsletter_sent", so a
                    // type such as "NEWSLETTER_SENT" matches once it has been lowercased above.
                    // The newsletter is shown only when PIN is off.
                    if (!UserPrefs.isPinEnabled()) {
                        // DetailActivity_All gets contentType "NewsLetter" and the newsletter id;
                        // screenName marks the launch as coming from a push notification.
                        val intent: Intent = Intent(
                            notificationHelper.application,
                            DetailActivity_All::class.java
                        )
                            .putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                            .putExtra("screenName", "push_notification")
                            .putExtra("contentType", "NewsLetter")
                            .putExtra("newsletterId", payload.getNewsletterId())
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "newsletter " + NotificationHelper.describe(intent)
                        )
                        notificationHelper.showNotification(
                            intent,
                            payload.getNotificationText(),
                            payload.getNotificationId(),
                            payload.getNotificationType()
                        )
                    }
                } else if (lowerType == "content") {
                    // Content messages with a null content type, or one equal to "INVALID" in any
                    // case, show nothing. The count update after the routing still runs for them.
                    if (payload.getContentType() != null && !payload.getContentType()
                            .equals("INVALID", ignoreCase = true)
                    ) {
                        val contentType: String = payload.getContentType()
                        // The approve/reject controls are shown only for actionable content that
                        // is not must-read; for example, actionable true with mustRead true gives
                        // false, and actionable null gives false.
                        var showApprovreject: Boolean = payload.isActionable() == true
                        if (payload.isMustRead() == true) {
                            showApprovreject = false
                        }
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "content , type!=invalid " + payload.getNotificationId()
                        )
                        // The content-open analytics event is recorded as soon as the message
                        // arrives, before the user taps anything, with "push_notification" as the
                        // source.
                        AnalyticsHelper.getInstance().trackContentOpen(
                            payload.getContentId(),
                            contentType,
                            "push_notification",
                            ""
                        )
                        // The shared AppContextHolder is marked with the push source here, at
                        // receipt time, so any screen that later reads openSource sees
                        // "push_notification".
                        AppContextHolder.instance.openSource = "push_notification"
                        // True only when the category is "Content_Notification" in any case and
                        // both message id and content id pass ValidationUtils.isValidValue;
                        // otherwise the detail screen gets false.
                        val isFromPageNotification = (ValidationUtils.isValidValue(payload.getCategory())
                                && payload.getCategory().equals(
                            "Content_Notification",
                            ignoreCase = true
                        )
                                && ValidationUtils.isValidValue(payload.getMessageId())
                                && ValidationUtils.isValidValue(payload.getContentId()))
                        // These extras are set for every valid content type; the content-type
                        // checks below only add contentType and activity flags to the same intent.
                        val intent: Intent = Intent(
                            notificationHelper.application,
                            DetailActivity_All::class.java
                        )
                        intent.putExtra("title", payload.getNotificationText())
                        intent.putExtra("showApprovreject", showApprovreject)
                        intent.putExtra("mediaId", "")
                        intent.putExtra("screenName", "push_notification")
                        intent.putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                        intent.putExtra("contentId", payload.getContentId())
                        intent.putExtra("fromPageNotification", isFromPageNotification)
                        intent.putExtra("message_id", payload.getMessageId())
                        intent.putExtra("siteId", payload.getSiteId())
                        // Kotlin's lowercase() uses the invariant locale, so "ALBUM" becomes
                        // "album" and matches. Both "blog_post" and "BlogPost" map to BlogDetail,
                        // but only "blogpost" adds the BlogDetail_Activity and content flags.
                        val lowerContentType: String = contentType.lowercase()
                        if (lowerContentType == "Album".lowercase()) {
                            DrawableFactory.log(
                                "content ,case=album ",
                                payload.getNotificationId(),
                                "PushNotification"
                            )
                            // Albums set contentType "AlbumDetail" plus the AlbumDetail_Activity
                            // and content flags on the shared intent.
                            intent.putExtra(
                                "contentType",
                                "AlbumDetail"
                            ).putExtra("AlbumDetail_Activity", true)
                                .putExtra("content", true)
                            DrawableFactory.log(
                                "content Album data ",
                                NotificationHelper.describe(intent),
                                "PushNotification"
                            )
                        } else if (lowerContentType == "Page".lowercase()) {
                            DrawableFactory.log(
                                "content ,case=page ",
                                payload.getNotificationId(),
                                "PushNotification"
                            )
                            // Pages only set contentType "PageDetail"; no activity flag is added
                            // for this case.
                            intent.putExtra(
                                "contentType",
                                "PageDetail"
                            )
                            DrawableFactory.log(
                                "content PAGE data ",
                                NotificationHelper.describe(intent),
                                "PushNotification"
                            )
                        } else if (lowerContentType == "blog_post".lowercase()) {
                            DrawableFactory.log(
                                "content ,case=blog_post ",
                                payload.getNotificationId(),
                                "PushNotification"
                            )
                            // The underscore spelling "blog_post" sets only contentType
                            // "BlogDetail", without the activity flags the "BlogPost" case adds.
                            intent.putExtra(
                                "contentType",
                                "BlogDetail"
                            )
                            DrawableFactory.log(
                                "content blog_post data ",
                                NotificationHelper.describe(intent),
                                "PushNotification"
                            )
                        } else if (lowerContentType == "Event".lowercase()) {
                            DrawableFactory.log(
                                "content ,case=event ",
                                payload.getNotificationId(),
                                "PushNotification"
                            )
                            // Events set contentType "EventDetail" along with the
                            // EventDetail_Activity and content flags.
                            intent.putExtra(
                                "contentType",
                                "EventDetail"
                            ).putExtra("EventDetail_Activity", true).putExtra("content", true)
                            DrawableFactory.log(
                                "content EVENT data ",
                                NotificationHelper.describe(intent),
                                "PushNotification"
                            )
                        } else if (lowerContentType == "BlogPost".lowercase()) {
                            DrawableFactory.log(
                                "content ,case=BlogPost ",
                                payload.getNotificationId(),
                                "PushNotification"
                            )
                            intent.putExtra(
                                "contentType",
                                "BlogDetail"
                            ).putExtra("BlogDetail_Activity", true).putExtra("content", true)
                            DrawableFactory.log(
                                "content BLOGPOST data ",
                                NotificationHelper.describe(intent),
                                "PushNotification"
                            )
                        }
                        // This runs for every valid content type, including one that matched none
                        // of the cases above; in that case the intent carries the common extras
                        // but no contentType.
                        notificationHelper.showNotification(
                            intent,
                            payload.getNotificationText(),
                            payload.getNotificationId(),
                            payload.getNotificationType()
                        )
                    }
                } else if (lowerType == "album_media") {
                    // The album viewer opens at position 0 with approve/reject hidden, and the
                    // file id goes under the lowercase key "mediaid".
                    val intent: Intent = Intent(
                        notificationHelper.application,
                        AlbumViewerActivity::class.java
                    )
                    intent.putExtra("contentId", payload.getContentId())
                    intent.putExtra("mediaid", payload.getFileId())
                    intent.putExtra("toShowApproveReject", false)
                    intent.putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
                    intent.putExtra("comingFrom", "notification")
                    intent.putExtra("positions", 0)
                    // PIN state only changes what gets logged here; the album media notification
                    // below is shown whether PIN is on or off.
                    if (UserPrefs.isPinEnabled()) {
                        com.google.firebase.b_2.logInfo(
                            "PushNotification",
                            "album_media & pinEnabled  " + payload.getNotificationId()
                        )
                        DrawableFactory.log(
                            "album_media",
                            NotificationHelper.describe(intent),
                            "PushNotification"
                        )
                    } else {
                        DrawableFactory.log(
                            "album_media  ",
                            payload.getNotificationId(),
                            "PushNotification"
                        )
                    }
                    // Unlike the profile and newsletter branches, this show is outside the PIN
                    // check, so album media notifications appear even with PIN enabled.
                    notificationHelper.showNotification(
                        intent,
                        payload.getNotificationText(),
                        payload.getNotificationId(),
                        payload.getNotificationType()
                    )
                    DrawableFactory.log(
                        "album_media",
                        NotificationHelper.describe(intent),
                        "PushNotification"
                    )
                } else if (lowerType == "content_feed") {
                    // Content feed messages hand the whole payload to openFeed, which builds and
                    // shows its own notification.
                    notificationHelper.openFeed(payload)
                } else if (lowerType == "home_feed") {
                    // Home feed messages take the same openFeed path as content feed messages; no
                    // extra data tells the two apart here.
                    notificationHelper.openFeed(payload)
                } else if (lowerType == "alert") {
                    // Alerts open AlertNotificationActivity with only a "comingFrom" marker; the
                    // alert text reaches the user through the notification itself.
                    val intent: Intent = Intent(
                        notificationHelper.application,
                        AlertNotificationActivity::class.java
                    )
                    intent.putExtra("comingFrom", "pushNotification")
                    notificationHelper.showNotification(
                        intent,
                        payload.getNotificationText(),
                        payload.getNotificationId(),
                        payload.getNotificationType()
                    )
                } else if (lowerType == "survey") {
                    com.google.firebase.b_2.logInfo(
                        "PushNotification",
                        payload.getNotificationType() + ", " + payload.getNotificationId()
                    )
                    // The survey screen receives the survey instance id under the key "contentId",
                    // not the payload's content id.
                    val intent: Intent = Intent(
                        notificationHelper.application,
                        PulseSurveyActivity::class.java
                    )
                        .putExtra("contentId", payload.getSurveyInstanceId())
                        .putExtra("mix_panel_source", "notification")
                    notificationHelper.showNotification(
                        intent,
                        payload.getNotificationText(),
                        payload.getNotificationId(),
                        payload.getNotificationType()
                    )
                } else if (lowerType == "chat") {
                    com.google.firebase.b_2.logInfo(
                        "PushNotification",
                        payload.getNotificationType() + ", " + payload.getNotificationId()
                    )
                    // The chat screen gets type 0, the conversation id under "conversionProfileId"
                    // and the parent message id as "thread_id".
                    val intent: Intent = Intent(
                        notificationHelper.application,
                        ChatsHomeActivity::class.java
                    )
                        .putExtra("type", 0).putExtra(
                            "conversionProfileId",
                            payload.getConversationId()
                        ).putExtra("thread_id", payload.getParentMsgId())

                    notificationHelper.showNotification(
                        intent,
                        payload.getNotificationText(),
                        payload.getNotificationId(),
                        payload.getNotificationType()
                    )
                    // Every chat push, after its notification, also posts a ThemeChangedEvent with
                    // themeId 6 on the shared EventBus, so subscribers of that event run on each
                    // chat message.
                    val themeChangedEvent: ThemeChangedEvent = ThemeChangedEvent()
                    themeChangedEvent.themeId = 6
                    EventBus.getInstance().post(themeChangedEvent)
                } else if (lowerType == "recognition" ||
                    lowerType == "Recognition_Hub" ||
                    lowerType == "recognition_hub"
                ) {
                    // A lowercased category found in CategoryRegistry.categories goes straight to
                    // openPeerAward below. Otherwise the category is matched in order: the first
                    // two checks ignore case, but "points_left_to_redeem", "RECOGNITION" and
                    // "SHARE" are case-sensitive. For example, "share" is lowercased, missing from
                    // the registry, fails equals("SHARE") and falls to the object id check.
                    if (!CategoryRegistry.categories
                            .contains(payload.getCategory()?.lowercase())
                    ) {
                        if (payload.getCategory() != null && payload.getCategory()!!
                                .equals("allowance_refresh", ignoreCase = true)
                        ) {
                            // Monthly allowance refresh messages are handed to openContentDetail
                            // with the whole payload.
                            notificationHelper.openContentDetail(payload)
                        } else if (payload.getCategory() != null && payload.getCategory()!!.equals(
                                "allowance_left_to_gift_x_days_before_end_of_month",
                                ignoreCase = true
                            )
                        ) {
                            // The allowance reminder before month end takes the same
                            // openContentDetail path as the allowance refresh.
                            notificationHelper.openContentDetail(payload)
                        } else if (payload.getCategory() != null && payload.getCategory()!!
                                .equals("points_left_to_redeem")
                        ) {
                            // Points-left reminders open Home_BaseActivity with screenName
                            // "recognitionRewardStore", so the home screen can switch to the
                            // reward store.
                            val intent: Intent = Intent(
                                notificationHelper.application,
                                Home_BaseActivity::class.java
                            )
                            intent.putExtra("comingfrom", "fromNotification")
                            intent.putExtra("screenName", "recognitionRewardStore")
                            notificationHelper.showNotification(
                                intent,
                                payload.getNotificationText(),
                                payload.getNotificationId(),
                                payload.getNotificationType()
                            )
                        } else if (payload.getCategory() != null && payload.getCategory()!!
                                .equals("RECOGNITION")
                        ) {
                            // An exact "RECOGNITION" category opens the peer award, the same
                            // handling a registry match gets.
                            notificationHelper.openPeerAward(payload)
                        } else if (payload.getCategory() != null && payload.getCategory()!!
                                .equals("SHARE")
                        ) {
                            com.google.firebase.b_2.logInfo(
                                "PushNotification",
                                payload.getNotificationType() + ", " + payload.getNotificationId()
                            )
                            // The object id is sent as feedId, commingFrom and feedCommentId.
                            // setFlags replaces any flags with FLAG_ACTIVITY_SINGLE_TOP, so an
                            // instance already on top of its task gets the intent through
                            // onNewIntent instead of a new copy.
                            val intent: Intent = Intent(
                                notificationHelper.application,
                                FeedBaseActivity::class.java
                            )
                                .putExtra("contentType", "recognition")
                                .putExtra("feedId", payload.getObjectId())
                                .putExtra("siteId", payload.getSiteId())
                                .putExtra("commingFrom", payload.getObjectId())
                                .putExtra("feedCommentId", payload.getObjectId())
                                .putExtra("comingFromNotification", true)
                                .putExtra("id", payload.getContentId())
                                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                            notificationHelper.showNotification(
                                intent,
                                payload.getNotificationText(),
                                payload.getNotificationId(),
                                payload.getNotificationType()
                            )
                        } else if (ValidationUtils.isValidValue(payload.getObjectId())) {
                            // Any other category with a valid object id opens the recognition list
                            // with tile_type 12, passing the object id as both peerAwardId and id.
                            com.google.firebase.b_2.logInfo(
                                "PushNotification",
                                payload.getNotificationType() + ", " + payload.getNotificationId()
                            )
                            val intent: Intent = Intent(
                                notificationHelper.application,
                                RecognitionShowAllActivity::class.java
                            )
                                .putExtra("peerAwardId", payload.getObjectId()).putExtra(
                                    "mix_panel_source",
                                    "notification"
                                )
                            intent.putExtra("tile_type", 12)
                            intent.putExtra("id", payload.getObjectId())
                            notificationHelper.showNotification(
                                intent,
                                payload.getNotificationText(),
                                payload.getNotificationId(),
                                payload.getNotificationType()
                            )
                        } else {
                            // When no category matches and the object id fails validation,
                            // openContentDetail gets the payload as the last resort.
                            notificationHelper.openContentDetail(payload)
                        }
                    } else {
                        // A category found in the registry skips the case-by-case matching above
                        // and always opens the peer award.
                        notificationHelper.openPeerAward(payload)
                    }
                }
                // This and everything after it runs for every parsed payload that was not returned
                // early. That includes types that matched no branch and branches that showed
                // nothing because of PIN or missing ids.
                if (payload.isActionable() == true) {
                    DrawableFactory.log(
                        "broadcast to update Notification actionable UI ",
                        payload.getNotificationId(),
                        "PushNotification"
                    )
                } else {
                    DrawableFactory.log(
                        "broadcast to update Notification activity UI",
                        payload.getNotificationId(),
                        "PushNotification"
                    )
                }
                // Handler.post runs the CountUpdater on the main thread after onMessageReceived
                // has moved on, so the count refresh is never made from this background thread.
                Handler(Looper.getMainLooper()).post(CountUpdater(payload, 2))

                DrawableFactory.log(
                    "broadcast to update notification count",
                    payload.getNotificationId(),
                    "PushNotification"
                )
            }
        }
    }

    /**
     * Called when FCM issues a new registration token. App type 1 lazily creates the same shared
     * FcmMessageHandler as onMessageReceived and has it register the token.
     */
    override fun onNewToken(token: String) {
        if (AppHelper.getAppType() == 1) {
            val context: Application = getApplication()
            // Lazily create the shared handler instance
            if (FcmMessageHandler.instance == null) {
                // Whichever of this method or onMessageReceived runs first creates the handler,
                // and the other one reuses it through the static field.
                FcmMessageHandler.instance = FcmMessageHandler(context)
            }
            val handler = FcmMessageHandler.instance as FcmMessageHandler
            handler.registerFcmToken()
        } else {
            // For any other app type the token itself is not passed on; only refresh is called on
            // the OrgChartHelper instance for the Application.
            OrgChartHelper.getInstance(getApplication()).refresh()
        }
    }
}
