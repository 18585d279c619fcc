/*
 * Turns incoming push payloads into system notifications whose tap opens the matching screen, and
 * registers the device's messaging token with the backend. processNotification is the entry point:
 * it checks login and segment state, binds the payload's data map onto a NotificationItem, picks a
 * destination Intent by the lowercased notification type, and hands that Intent to
 * showNotification, which wraps it in a PendingIntent and posts it. Helper methods build the
 * Intents for the recognition, feed and content cases, and the content case may first query the
 * server in a coroutine. After dispatch, unless a segment check returned early, a CountUpdater
 * built from the item is posted to the main thread. The two repositories are injected during
 * construction and are set before either public method can run.
 */
package com.oblalin.aurora.sfcore.utils.firebase.fcm

import app.analytics.AnalyticsTracker
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import appcontext.AppContextHolder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.RecognitionShowAllActivity
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.repository.common.FcmRepository
import com.oblalin.aurora.zeus.utils.AlertNotificationActivity
import app.session.SessionUtils
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import config.AppConfig
import core.CoreModule
import di.DaggerAppComponent
import extensions.isValid
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import model.NotificationItem
import org.json.JSONObject
import recognition.RecognitionConstants
import java.security.SecureRandom
import java.util.Locale
import javax.inject.Inject

/**
 * Uses the Application as the context for every Intent, the notification manager and the
 * PendingIntent. Apart from the injected repositories it keeps no fields, so each payload is
 * handled on its own.
 */
class FcmMessageHandler(private val application: Application) {

    init {
        // The init block fills both lateinit repositories through the component. Because it runs
        // during construction, any method called later finds them set, and an exception here makes
        // construction itself fail.
        DaggerAppComponent(CoreModule(), CommonUtils, AuroraHelperUtils()).inject(this)
    }

    /**
     * Used only by fetchDataFromServer, which looks up site or content details when the payload
     * lacks a usable content type.
     */
    @Inject
    lateinit var repository: NotificationRepository

    /**
     * Receives the messaging token in registerFcmToken.
     */
    @Inject
    lateinit var fcmRepository: FcmRepository

    /**
     * Asks the messaging library for the current token asynchronously and forwards it to
     * fcmRepository only when the task succeeds. A failed task is dropped with nothing logged or
     * retried, and nothing happens at all while the configured code is null or empty. Nothing in
     * this method retries later, so a token is registered only if this is called after the code is
     * set.
     */
    fun registerFcmToken() {
        if (AppConfig.getInstance().getCode() != null && AppConfig.getInstance().getCode().isNotEmpty())
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) fcmRepository.registerToken(task.result)
                }
    }

    /**
     * Handles one received message end to end on the caller's thread; only the content lookup runs
     * in a coroutine. It returns early, with no notification and no count update, when
     * segmentation needs a choice that the user has not made or saved.
     */
    fun processNotification(remoteMessage: RemoteMessage) {
        "gcm data ${remoteMessage.data}".logPushNotification()
        // A message that arrives while logged out shows nothing. The session logout routine runs
        // instead.
        if (!AppConfig.isUserLoggedIn()) {
            SessionUtils.onUserLoggedOut()
        } else {

            // The data map holds only string keys and values. Turning it into a JSONObject and
            // back through Gson binds those keys onto NotificationItem's fields.
            val notificationItem = Gson().fromJson(
                JSONObject(remoteMessage.data).toString(),
                NotificationItem::class.java
            )

            // If Gson produced null, let skips everything below, including the count update.
            notificationItem?.let {

                // A segment is required only when both segmentation flags are on. A pending
                // selection or an empty segment id then returns from processNotification itself,
                // because let is inline and the return is non-local, so the count update below is
                // skipped too.
                if (AppConfig.isSegmentationEnabled() && AppConfig.isSegmentSelectionRequired()) {
                    if (AppConfig.getInstance().isSegmentSelectionPending()) {
                        return
                    }

                    val segments = AppConfig.getInstance().getSegmentId()
                    if (segments.isEmpty()) {
                        return
                    }
                }

                // Declared without a value and assigned once in whichever branch builds an Intent
                // here. Branches that delegate to a helper never assign it.
                val notificationIntent: Intent?
                val type = notificationItem.notificationType?.lowercase(Locale.getDefault())
                when {
                    // Actionable site notifications are shown only when no PIN is enabled and both
                    // siteId and peopleId are present. Otherwise nothing is posted, but the count
                    // update still runs. Non-actionable ones are posted whatever the PIN state.
                    type == "site" -> {
                        if (notificationItem.isActionable == true) {
                            if (!AppConfig.isPinEnabled()
                                && notificationItem.siteId != null
                                && notificationItem.peopleId != null
                            ) {
                                "site actionable notification ${notificationItem.notificationId}".logPushNotification()
                                // Opens the site screen in approve/reject mode for a private site
                                // request, carrying the request id and the requesting person's id.
                                notificationIntent =
                                    Intent(application, SiteDetailBase_Activity::class.java)
                                        .putExtra("contentType", "SiteApprovReject")
                                        .putExtra("id", notificationItem.contentId)
                                        .putExtra("siteId", notificationItem.siteId)
                                        .putExtra(
                                            "privatesiterequestid",
                                            notificationItem.privateSiteRequestId
                                        )
                                        .putExtra("site_source", "push_notification")
                                        .putExtra("userid", notificationItem.peopleId)
                                        .putExtra("PrivateSiteApproveRejectActivity", true)


                                showNotification(
                                    notificationIntent,
                                    notificationItem.notificationText,
                                    notificationItem.notificationId,
                                    notificationItem.notificationType
                                )
                                "site notification intent data${notificationIntent.describeExtras()}".logPushNotification()
                            }
                        } else {
                            "site notactionable ${notificationItem.notificationId}".logPushNotification()

                            // The non-actionable path opens the site dashboard. siteId is put
                            // under both "siteId" and "siteid", so readers of either key get the
                            // same value.
                            notificationIntent = Intent(application, SiteDetailBase_Activity::class.java)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("title", "")
                                .putExtra("landTo", "0")
                                .putExtra("site_source", "push_notification")
                                .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                .putExtra("wheretocmback", "default")
                                .putExtra("siteId", notificationItem.siteId)
                                .putExtra("siteid", notificationItem.siteId)
                                .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                .putExtra("SiteDashboardBaseFragment", true)

                            "site notactionable ${notificationIntent.describeExtras()}".logPushNotification()
                            showNotification(
                                notificationIntent,
                                notificationItem.notificationText,
                                notificationItem.notificationId,
                                notificationItem.notificationType
                            )
                        }
                    }
                    // Follow, endorse and newsletter messages are posted only while the PIN is
                    // disabled. With a PIN they are dropped silently, apart from the count update.
                    type == "follow" -> {
                        if (!AppConfig.isPinEnabled()) {
                            "follow notification ${notificationItem.notificationId}".logPushNotification()
                            // Opens the follower's profile through the shared detail activity,
                            // keyed by peopleId.
                            notificationIntent =
                                Intent(application, DetailActivity_All::class.java)
                                    .putExtra("peopleId", notificationItem.peopleId)
                                    .putExtra("contentType", "OtherProfile")
                                    .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                    .putExtra("wheretocmback", "default")
                                    .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                    .putExtra("OthersProfile_Activity", true)
                            showNotification(
                                notificationIntent,
                                notificationItem.notificationText,
                                notificationItem.notificationId,
                                notificationItem.notificationType
                            )
                            "follow notification ${notificationIntent.describeExtras()}".logPushNotification()
                        }
                    }
                    type == "endorse" -> {
                        if (!AppConfig.isPinEnabled()) {
                            // Opens the user's own profile rather than the endorser's, with
                            // peopleId placed under "strPeopleId".
                            notificationIntent =
                                Intent(application, DetailActivity_All::class.java)
                                    .putExtra("contentType", "SelfProfile")
                                    .putExtra("wheretocmback", "default")
                                    .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                    .putExtra("selfProfile", true)
                                    .putExtra("whoseProfile_self", true)
                                    .putExtra("commingfromdrawer", false)
                                    .putExtra("strPeopleId", notificationItem.peopleId)

                            "endorse ${notificationItem.notificationId}".logPushNotification()
                            showNotification(
                                notificationIntent,
                                notificationItem.notificationText,
                                notificationItem.notificationId,
                                notificationItem.notificationType
                            )
                            "endorse notification data ${notificationIntent.describeExtras()}"
                                .logPushNotification()
                        }
                    }
                    // lowercase() turns the literal into "newsletter_sent", so it matches the
                    // lowercased type.
                    type == "Newsletter_Sent".lowercase() -> {
                        if (!AppConfig.isPinEnabled()) {
                            notificationIntent =
                                Intent(application, DetailActivity_All::class.java)
                                    .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                    .putExtra("screenName", "push_notification")
                                    .putExtra("contentType", "NewsLetter")
                                    .putExtra("NewsLetterID", notificationItem.newsletterId)
                            "newsletter ${notificationIntent.describeExtras()}".logPushNotification()
                            showNotification(
                                notificationIntent,
                                notificationItem.notificationText,
                                notificationItem.notificationId,
                                notificationItem.notificationType
                            )
                        }
                    }
                    // Content messages take one of three routes. A null or "INVALID" content type
                    // (ignoring case) starts a server lookup, a My_Content_Share category opens
                    // the shared feed post, and any other type goes to openContentDetail.
                    type == "content" -> {
                        if (notificationItem.contentType == null || notificationItem.contentType.equals(
                                "INVALID", true
                            )
                        ) {
                            // The content type is unknown here, so it is fetched from the server first
                            GlobalScope.launch { fetchDataFromServer(notificationItem) }

                        } else if (notificationItem.category != null && notificationItem.category == "My_Content_Share") {
                            // Falls back to contentId when the payload has no feedId. The chosen
                            // value is used for feedId, commingFrom and id alike.
                            val feedId =
                                if (notificationItem.feedId != null) notificationItem.feedId
                                else notificationItem.contentId
                            notificationIntent =
                                Intent(application, FeedBaseActivity::class.java)
                                    .putExtra("contentType", "ContentFeedItem_sharedpost")
                                    .putExtra("feedId", feedId)
                                    .putExtra("siteId", notificationItem.siteId)
                                    .putExtra("commingFrom", feedId)
                                    .putExtra("feedCommentId", notificationItem.feedCommentId)
                                    .putExtra("comingFromNotification", true)
                                    .putExtra("id", feedId)
                            showNotification(
                                notificationIntent,
                                notificationItem.notificationText,
                                notificationItem.notificationId,
                                notificationItem.notificationType
                            )
                            "contnt_share notification data ${notificationIntent.describeExtras()}"
                                .logPushNotification()
                        } else {
                            openContentDetail(notificationItem.contentType, notificationItem)
                        }
                    }
                    // Album media is posted whatever the PIN state; the PIN check inside only
                    // changes what is logged. let returns the same Intent, so the chain still
                    // yields it.
                    type == "album_media" -> {
                        notificationIntent =
                            Intent(application, AlbumViewerActivity::class.java).let {
                                // The album is identified by contentId, and the item within it by
                                // fileId, which is sent under "mediaid".
                                it.putExtra("contentId", notificationItem.contentId)
                                it.putExtra("mediaid", notificationItem.fileId)
                                it.putExtra("toShowApproveReject", false)
                                it.putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                it.putExtra("comingFrom", "notification")
                                it.putExtra("positions", 0)

                                if (AppConfig.isPinEnabled()) {
                                    "album_media & pinEnabled  ${notificationItem.notificationId}".logPushNotification()
                                    "album_media${it.describeExtras()}".logPushNotification()
                                } else "album_media  ${notificationItem.notificationId}".logPushNotification()
                                it
                            }
                        showNotification(
                            notificationIntent,
                            notificationItem.notificationText,
                            notificationItem.notificationId,
                            notificationItem.notificationType
                        )
                        "album_media${notificationIntent.describeExtras()}".logPushNotification()
                    }
                    // Both feed types share openFeed, which passes the payload's own contentType
                    // through.
                    type == "content_feed" -> {
                        openFeed(notificationItem)
                    }
                    type == "home_feed" -> {
                        openFeed(notificationItem)
                    }
                    // Chat opens the chats home with the conversation id under
                    // "conversionProfileId" and the parent message id as "thread_id".
                    type == "chat" -> {
                        notificationIntent = Intent(application, com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsHomeActivity::class.java)
                            .putExtra("type", 0).putExtra("conversionProfileId", notificationItem.conversationId)
                            .putExtra("thread_id", notificationItem.parentMsgId)
                        showNotification(notificationIntent, notificationItem.notificationText, notificationItem.notificationId, notificationItem.notificationType)
                    }
                    // Alerts carry no payload fields into the Intent. The target screen gets only
                    // the source marker plus the extras that showNotification adds.
                    type == "alert" -> {
                        notificationIntent =
                            Intent(application, AlertNotificationActivity::class.java)
                        notificationIntent.putExtra("comingFrom", "pushNotification")
                        showNotification(
                            notificationIntent,
                            notificationItem.notificationText,
                            notificationItem.notificationId,
                            notificationItem.notificationType
                        )
                    }

                    // run on the default locale only wraps the comparison; the locale itself is
                    // not read. The condition is simply a type equal to "question" or "answer".
                    Locale.getDefault().run {
                        type == "question" || type == "answer"
                    } -> {
                        "${notificationItem.notificationType}, ${notificationItem.notificationId}".logPushNotification()
                        notificationIntent =
                            Intent(application, QuestionDetailActivity::class.java)
                                .putExtra("siteId", notificationItem.siteId)
                                .putExtra("questionId", notificationItem.questionId)
                                .putExtra("categoryName", notificationItem.category)
                                .putExtra("coming_form", "notification")

                        // Recomputed from the raw type. answerId is added only for answers, so
                        // question notifications carry only the question id.
                        val notificationType = notificationItem.notificationType?.lowercase()
                        if (notificationType == "answer") {
                            notificationIntent.putExtra("answerId", notificationItem.answerId)
                        }
                        showNotification(
                            notificationIntent,
                            notificationItem.notificationText,
                            notificationItem.notificationId,
                            notificationItem.notificationType
                        )

                    }

                    // Opens the pulse survey for the instance id in the payload and marks the
                    // analytics source as notification.
                    type == "survey" -> {
                        "${notificationItem.notificationType}, ${notificationItem.notificationId}".logPushNotification()
                        showNotification(
                            Intent(application, PulseSurveyActivity::class.java)
                                .putExtra("contentId", notificationItem.surveyInstanceId)
                                .putExtra("mix_panel_source", "notification"),
                            notificationItem.notificationText,
                            notificationItem.notificationId,
                            notificationItem.notificationType
                        )
                    }

                    // Recognition messages are routed a second time, by category. The conditions
                    // are checked top to bottom and the first true one wins, so their order
                    // matters. For example, a "RECOGNITION" category with an invalid objectId
                    // skips its own branch, fails the objectId/nomination check and ends at the
                    // dashboard.
                    Locale.getDefault().run {
                        type == "recognition" || type == "Recognition_Hub"
                                || type == "recognition_hub"
                    } -> {
                        when {
                            // The category is lowercased with the root-locale lowercase() before
                            // the set lookup.
                            RecognitionConstants.recognitionTypes
                                .contains(notificationItem.category?.lowercase()) -> {
                                openPeerAward(notificationItem)
                            }

                            // Both allowance categories open the recognition dashboard and are
                            // matched ignoring case.
                            notificationItem.category?.equals("allowance_refresh", true) == true -> {
                                openRecognitionDashboard(notificationItem)
                            }

                            notificationItem.category?.equals(
                                "allowance_left_to_gift_x_days_before_end_of_month",
                                true
                            ) == true -> {
                                openRecognitionDashboard(notificationItem)
                            }

                            notificationItem.category?.equals(
                                "points_left_to_redeem",
                                true
                            ) == true -> {
                                // Points left to redeem opens home on the reward store screen
                                // instead of the dashboard.
                                notificationIntent =
                                    Intent(application, Home_BaseActivity::class.java)
                                notificationIntent.putExtra("comingfrom", "fromNotification")
                                notificationIntent.putExtra(
                                    "screenName",
                                    "recognitionRewardStore"
                                )

                                showNotification(
                                    notificationIntent,
                                    notificationItem.notificationText,
                                    notificationItem.notificationId,
                                    notificationItem.notificationType
                                )
                            }

                            // A RECOGNITION category opens the peer award only when objectId
                            // passes isValid. Otherwise the checks below continue.
                            notificationItem.category?.equals(
                                "RECOGNITION",
                                true
                            ) == true && notificationItem.objectId.isValid() -> {
                                openPeerAward(notificationItem)
                            }

                            notificationItem.category?.equals(
                                "SHARE",
                                true
                            ) == true -> {
                                "${notificationItem.notificationType}, ${notificationItem.notificationId}".logPushNotification()
                                // Shared recognitions open the feed with objectId as feedId and
                                // contentId as id. FLAG_ACTIVITY_SINGLE_TOP lets a feed activity
                                // already on top receive the Intent instead of a new instance
                                // starting.
                                notificationIntent =
                                    Intent(application, FeedBaseActivity::class.java)
                                        .putExtra("contentType", "recognition")
                                        .putExtra("feedId", notificationItem.objectId)
                                        .putExtra("comingFromNotification", true)
                                        .putExtra("id", notificationItem.contentId)
                                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                                showNotification(
                                    notificationIntent,
                                    notificationItem.notificationText,
                                    notificationItem.notificationId,
                                    notificationItem.notificationType
                                )
                            }

                            // && binds tighter than ||, so this reads as a valid objectId, or a
                            // category equal to "nominationInstance". In the second case objectId
                            // may be invalid, yet it is still passed as peerAwardId and id.
                            notificationItem.objectId.isValid() || notificationItem.category != null && notificationItem.category == "nominationInstance" -> {
                                "${notificationItem.notificationType}, ${notificationItem.notificationId}".logPushNotification()
                                notificationIntent =
                                    Intent(application, RecognitionShowAllActivity::class.java)
                                        .putExtra("peerAwardId", notificationItem.objectId)
                                        .putExtra("mix_panel_source", "notification").let {
                                            // tile_type is put as an Int, so the receiving screen
                                            // must read it with an integer getter.
                                            it.putExtra(
                                                "tile_type",
                                                12
                                            )

                                            it.putExtra(
                                                "id",
                                                notificationItem.objectId
                                            )
                                            it
                                        }

                                showNotification(
                                    notificationIntent,
                                    notificationItem.notificationText,
                                    notificationItem.notificationId,
                                    notificationItem.notificationType
                                )
                            }

                            else -> {
                                // Any category not matched above lands on the recognition
                                // dashboard.
                                openRecognitionDashboard(notificationItem)

                            }
                        }
                    }
                }

                // Both branches only log; the actual update is the post below.
                if (notificationItem.isActionable == true) {
                    "broadcast to update Notification actionable UI ${notificationItem.notificationId}"
                        .logPushNotification()
                } else {
                    "broadcast to update Notification activity UI${notificationItem.notificationId}"
                        .logPushNotification()
                }

                // Posts a CountUpdater, built from the item and the value 1, to the main thread
                // for every handled message. It runs whether or not a notification was shown and
                // does not wait for a content fetch launched above. Handler.post takes a Runnable,
                // so CountUpdater is one.
                Handler(Looper.getMainLooper()).post(com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.CountUpdater(notificationItem, 1))
                "broadcast to update notification count${notificationItem.notificationId}"
                    .logPushNotification()
            }
        }
    }

    /**
     * Builds the site or content detail Intent from server data, because the payload did not say
     * which detail screen to open. Each repository call is collected, and collect returns only
     * when its flow completes. The first element of each emitted pair is the fetched payload.
     */
    private suspend fun fetchDataFromServer(notificationItem: NotificationItem) {
        // A var because the collect lambda assigns it. It stays null unless some emission has a
        // non-null first, and a later such emission replaces an earlier one.
        var notificationActivity: Intent? = null

        // Matches the notificationType lowercased the same way as the type used in processNotification.
        when (notificationItem.notificationType?.lowercase(Locale.getDefault())) {
            "site" -> {
                // For a site, the Intent is only built inside collect. showNotification runs once
                // after collection ends, and with a null Intent it only logs.
                repository.getSiteAboutSiteDashboard(notificationItem.siteId)
                    .collect { pair ->
                        "Notificatio payload ${pair.first}".logPushNotification()
                        pair.first?.let {
                            notificationActivity =
                                Intent(application, DetailActivity_All::class.java)
                                    .putExtra("siteId", notificationItem.siteId)
                                    .putExtra("joinsite", false)
                                    .putExtra("notificationID", notificationItem.notificationId)
                                    .putExtra("site_source", "push_notification")
                                    .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                    .putExtra("wheretocmback", "default")
                                    .putExtra("DetailActivityAll", true)
                        }
                    }
                showNotification(
                    notificationActivity,
                    notificationItem.notificationText,
                    notificationItem.notificationId,
                    notificationItem.notificationType
                )
            }
            "content" -> {
                // For content, unlike the site case, a notification is posted inside collect for
                // every emission whose first element is non-null.
                repository.getContentType(notificationItem.contentId)
                    .collect { pair ->
                        pair.first?.run {
                            // Writes the fetched ContentMessageId back onto the item so the Intent
                            // below reads it from there.
                            notificationItem.contentMessageId =
                                this.optString("ContentMessageId")
                            // AppUrl's DetailPage is added when present; a missing AppUrl object
                            // makes that extra null. For example, a fetched contentType of
                            // "Blog_Post" lowercases to "blog_post" and maps to "BlogDetail",
                            // while an unlisted type such as "video" puts a null contentType
                            // extra.
                            val notificationIntent =
                                Intent(application, DetailActivity_All::class.java)
                                    .putExtra("contentId", notificationItem.contentId)
                                    .putExtra(
                                        "contentMessageId",
                                        notificationItem.contentMessageId
                                    )
                                    .putExtra(
                                        "AppUrl",
                                        optJSONObject("AppUrl")?.optString("DetailPage")
                                    )
                                    .putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
                                    // The fetched type names the detail screen, as openContentDetail maps a payload's type.
                                    .putExtra("contentType", when (optString("contentType").lowercase()) {
                                        "page" -> "PageDetail"; "event" -> "EventDetail"; "album" -> "AlbumDetail"
                                        "blogpost", "blog_post", "blog" -> "BlogDetail"; else -> null })
                            // Passes the original payload's notification type, not the fetched
                            // content type, to showNotification.
                            showNotification(
                                notificationIntent,
                                notificationItem.notificationText,
                                notificationItem.notificationId,
                                notificationItem.notificationType
                            )
                        }
                    }
            }
        }
    }

    /**
     * Opens the home activity on its recognition dashboard screen. It serves the allowance
     * categories and the recognition fallback.
     */
    private fun openRecognitionDashboard(notificationItem: NotificationItem) {
        val intent = Intent(application, Home_BaseActivity::class.java)
        intent.apply {
            putExtra("comingfrom", "fromNotification")
            putExtra("screenName", "recognitionDashboard")
        }
        showNotification(
            intent,
            notificationItem.notificationText,
            notificationItem.notificationId,
            notificationItem.notificationType
        )
    }

    /**
     * Opens a single peer award by objectId. It is reached when the category is in the recognition
     * type set, or is RECOGNITION with a valid objectId.
     */
    private fun openPeerAward(notificationItem: NotificationItem) {
        "${notificationItem.notificationType}, ${notificationItem.notificationId}"
            .logPushNotification()
        val intent = Intent(application, PeerAwardDetailActivity::class.java)
            .putExtra("peerAwardId", notificationItem.objectId)
            .putExtra("mix_panel_source", "notification")
            .putExtra("comingFromNotification", true)

        showNotification(
            intent,
            notificationItem.notificationText,
            notificationItem.notificationId,
            notificationItem.notificationType
        )
    }

    /**
     * Builds the feed Intent for both feed types from the payload's feed, site, comment and
     * content ids. The log label is "home_feed" only for an exact, case-sensitive type match, so a
     * "Home_Feed" payload is dispatched here but logged as content_feed.
     */
    private fun openFeed(notificationItem: NotificationItem) {
        "${if (notificationItem.notificationType == "home_feed") "home_feed" else "content_feed"} ${notificationItem.notificationId}".logPushNotification()
        // feedId fills both feedId and commingFrom. Unlike the content-share case, there is no
        // fallback to contentId when it is null.
        val intent =
            Intent(application, FeedBaseActivity::class.java)
                .putExtra("contentType", notificationItem.contentType)
                .putExtra("feedId", notificationItem.feedId)
                .putExtra("siteId", notificationItem.siteId)
                .putExtra("commingFrom", notificationItem.feedId)
                .putExtra("feedCommentId", notificationItem.feedCommentId)
                .putExtra("comingFromNotification", true)
                .putExtra("id", notificationItem.contentId)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)


        showNotification(
            intent,
            notificationItem.notificationText,
            notificationItem.notificationId,
            notificationItem.notificationType)

        "${if (notificationItem.notificationType == "home_feed") "home_feed data" else "content_feed data"} ${intent.describeExtras()}".logPushNotification()
    }

    /**
     * Renders every extra as "key : value " followed by a space, printing NULL for null values. A
     * null Intent or one without extras yields nothing. For example, extras id=5 and siteId=null
     * give "id : 5 siteId : NULL ", in the Bundle's key order.
     */
    private fun Intent?.describeExtras(): String {
        var details = ""
        this?.extras?.apply {
            for (key in keySet()) {
                details += "$key : ${get(key) ?: "NULL"} "
            }
        }
        return details
    }

    /**
     * Builds the content detail Intent with the common extras, then adds a screen type for the
     * five listed content types. Any other type still posts a notification, just without a
     * contentType extra. The match is case-sensitive: "BlogPost" and "blog_post" match, but
     * "blogpost" does not.
     */
    private fun openContentDetail(contentType: String?, notificationItem: NotificationItem) {
        // isMustRead takes precedence over isActionable: must-read content never shows
        // approve/reject. Otherwise the actionable flag decides, with null meaning false. For
        // example, mustRead=null and actionable=true give true.
        val showApproveReject =
            if (notificationItem.isMustRead == true) false else (notificationItem.isActionable ?: false)

        "content , type!=invalid ${notificationItem.notificationId}".logPushNotification()
        // Records the content referral, with source push_notification, before the notification is
        // posted.
        AnalyticsTracker.getInstance().apply {
            AnalyticsTracker.logContentReferral(
                notificationItem.contentId,
                contentType,
                "push_notification",
                ""
            )
        }

        // Writes push_notification into the shared context holder as the screen source now, at
        // posting time, not when the notification is tapped.
        AppContextHolder.instance.screenSource = "push_notification"
        val notificationIntent = Intent(application, DetailActivity_All::class.java).apply {
            putExtra("title", notificationItem.notificationText)
            putExtra("showApprovreject", showApproveReject)
            putExtra("mediaId", "")
            putExtra("screenName", "push_notification")
            putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
            putExtra("contentId", notificationItem.contentId)
            putExtra("contentMessageId", notificationItem.contentMessageId)
        }


        // BlogPost, Album and Event also get an activity flag and "content"=true. Page and
        // blog_post get only the contentType.
        when (contentType) {
            "BlogPost" -> {
                "content ,case=BlogPost ${notificationItem.notificationId}".logPushNotification()
                notificationIntent.putExtra("contentType", "BlogDetail")
                    .putExtra("BlogDetail_Activity", true)
                    .putExtra("content", true)
                "content BLOGPOST data ${notificationIntent.describeExtras()}".logPushNotification()
            }
            "Page" -> {
                "content ,case=page ${notificationItem.notificationId}".logPushNotification()
                notificationIntent.putExtra("contentType", "PageDetail")
                "content PAGE data ${notificationIntent.describeExtras()}".logPushNotification()
            }

            "Album" -> {
                "content ,case=album ${notificationItem.notificationId}".logPushNotification()
                notificationIntent.putExtra("contentType", "AlbumDetail")
                    .putExtra("AlbumDetail_Activity", true)
                    .putExtra("content", true)
                "content Album data ${notificationIntent.describeExtras()}".logPushNotification()
            }

            "Event" -> {
                "content ,case=event ${notificationItem.notificationId}".logPushNotification()
                notificationIntent.putExtra("contentType", "EventDetail")
                    .putExtra("EventDetail_Activity", true)
                    .putExtra("content", true)
                "content EVENT data ${notificationIntent.describeExtras()}".logPushNotification()
            }

            "blog_post" -> {
                "content ,case=blog_post ${notificationItem.notificationId}".logPushNotification()
                notificationIntent.putExtra("contentType", "BlogDetail")
                "content blog_post data ${notificationIntent.describeExtras()}".logPushNotification()
            }


        }
        showNotification(
            notificationIntent,
            notificationItem.notificationText,
            notificationItem.notificationId,
            notificationItem.notificationType
        )
    }

    /**
     * Posts one notification for the given Intent. A null Intent skips posting, but the trailing
     * log still runs. Extras added here overwrite same-named ones from the caller; for example,
     * appRuningStatus is refreshed and notificationID replaces any earlier value.
     */
    private fun showNotification(
        notificationIntent: Intent?,
        notificationText: String?,
        notificationID: String?,
        notificationType: String?
    ) {
        notificationIntent?.let { intent ->
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // A timestamp action makes each Intent distinct under Intent.filterEquals. A new
            // PendingIntent is then not matched to an earlier one that differs only in its extras.
            intent.action = System.currentTimeMillis().toString()
            intent.putExtra("from_GCM", true)
            intent.putExtra("fromNotification", "yes")
            intent.putExtra("notificationID", notificationID)
            intent.putExtra("notificationType", notificationType)
            intent.putExtra("appRuningStatus", AppConfig.getAppRunningStatus())
            val pendingIntent = application.run {
                // The request code is currentTimeMillis() truncated to its low 32 bits, so it may
                // be negative. FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_IMMUTABLE
                // stops the receiver from altering it.
                PendingIntent.getActivity(
                    this,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creating the channel on every call is allowed. Re-creating an existing channel id
            // only updates its name and description; the importance set the first time stays.
            val notificationChannel = NotificationChannel(
                "default",
                "Brightdesk",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "Brightdesk Description"
            notificationManager.createNotificationChannel(notificationChannel)

            val color = AppConfig.getNotificationColor()
            val notificationCount = AppConfig.getNotificationCount()
            val active = notificationManager.activeNotifications.isNotEmpty()

            // The badge number is the stored count only when none of this app's notifications is
            // showing; with any active, it is 1. For example, a stored count of 7 with none active
            // gives 7, while one already visible gives 1.
            val count = if (active) 1 else notificationCount

            val notificationBuilder =
                NotificationCompat.Builder(application.applicationContext, "default")
                    .apply {
                        setSmallIcon(R.drawable.ic_notification_)
                        setColor(color)
                        setContentTitle(notificationText)
                        setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                        setNumber(count)
                        // PRIORITY_MAX and the sound take effect on devices without channels. On
                        // newer ones, the channel's IMPORTANCE_HIGH governs.
                        setPriority(NotificationCompat.PRIORITY_MAX)
                        setAutoCancel(true)
                        setSound(defaultSoundUri)
                        setContentIntent(pendingIntent)
                        setContentIntent(pendingIntent)
                        setAutoCancel(true)
                    }


            // The id is random in 100000..999999, since nextInt(900000) gives 0..899999. Each
            // message therefore gets its own entry instead of replacing the last; two equal draws
            // would make the later replace the earlier.
            notificationManager.notify(SecureRandom().nextInt(900000) + 100000, notificationBuilder.build())
        }
        "applyaction called with notificationId $notificationID".logPushNotification()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: FcmMessageHandler? = null

        /**
         * Private to the companion, yet usable throughout the outer class. Every log line goes to
         * Logger under the "PushNotification" tag.
         */
        private fun String.logPushNotification() {
            Logger.log("PushNotification", this)
        }
    }
}
