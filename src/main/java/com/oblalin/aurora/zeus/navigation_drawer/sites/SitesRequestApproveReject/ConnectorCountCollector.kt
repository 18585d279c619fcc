/*
 * Maps a notification-settings result into titled groups of toggle rows, and gathers unrelated
 * static helpers in its companion object: a lookup in a sorted, newline-separated suffix table,
 * fragment factories that pack arguments into Bundles, HTTP cache and protocol-list encoding, an
 * award action bottom sheet, quoted-string escaping, and image decode, scale, rotate and save
 * routines. The mapping reads AppContextHolder's app variant and AppSettings preferences on every
 * call, so the groups it emits depend on the flags at that moment. The three image save methods
 * share one pattern: open the output path, call one of the three decode helpers, and compress
 * through getCompressFormat at quality 80. The instance members also stand in as a cookie jar, a
 * cache-key updater and a DataStore corruption handler that do no work. No mutable state is
 * shared; the companion only holds two constants.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.core.CorruptionException
import appcontext.AppContextHolder
import util.ListUtils
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.b_2
import com.oblalin.aurora.commons.callback.IAwardPostClickCallback
import com.oblalin.aurora.commons.mapper.BaseMapper
import com.oblalin.aurora.commons.model.profile_settings.MobileNotificationResult
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.utils.AwardActionClickListener
import com.oblalin.aurora.commons.utils.BottomSheetShowHandler
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubDetailsFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.UserSelectionFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import com.oblalin.aurora.recognition_hub.expertise.ExpertiseListFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import databinding.AwardActionSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.media.ExifInterface
import flags.FeatureFlags
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.notification.NotificationCardModel
import app.notification.NotificationExpandedCardModel
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.ByteString.Companion.toByteString
import app.events2.AppSettings
import app.inflate.ViewUtils

/**
 * Holds no fields, so one instance can serve as mapper, cookie jar and cache-key updater at once
 * without its roles affecting each other.
 */
class ConnectorCountCollector : CacheKeyUpdater<Any>, CookieJar,
    BaseMapper<MobileNotificationResult, SnapshotStateList<NotificationCardModel>> {

    /**
     * Builds the groups in a fixed order: general, profile, feed, site, content, event, Q&A,
     * manager and recognition, then the flag-gated reward, newsletter and chat groups. Each row
     * comes from one nullable field of input, and a null field leaves that row out. A group with
     * no rows is skipped entirely. The type argument is never read. For example, an input with
     * only mobileAppAlerts set, on a variant other than 2, yields a single general group holding
     * one row.
     */
    override fun mapToAnotherClass(
        input: MobileNotificationResult?,
        type: String
    ): SnapshotStateList<NotificationCardModel>? {
        // A null input gives null rather than an empty list, so callers must handle both.
        if (input == null) {
            return null
        }
        // A Compose snapshot list, so composables that read the returned value are tracked by the
        // snapshot system.
        val sections = SnapshotStateList<NotificationCardModel>()

        val generalItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppContentMarkedAsMustRead?.let {
            // Each row carries a preference key string, a string resource id, the input's boolean
            // value and a fourth flag, which is true for every row except the variant-2 survey row
            // and the reward row.
            generalItems.add(NotificationExpandedCardModel("mobileAppContentMarkedAsMustRead", 2131952997, it, true))
        }
        // On variant 2 the input's survey field is ignored, and the row is shown with value true
        // and fourth flag false only when the elSurveysEnabled preference is set and surveys are
        // available. Other variants use the input value under the differently spelled key
        // "mobileSurveys".
        if (AppContextHolder.instance.appVariant == 2) {
            if (AppSettings.prefs.getBoolean("elSurveysEnabled", false) && AppSettings.isSurveysAvailable()) {
                generalItems.add(NotificationExpandedCardModel("mobileAppSurveys", 2131951820, true, false))
            }
        } else {
            input.mobileAppSurveys?.let {
                generalItems.add(NotificationExpandedCardModel("mobileSurveys", 2131951820, it, true))
            }
        }
        input.mobileAppAlerts?.let {
            generalItems.add(NotificationExpandedCardModel("mobileAppAlerts", 2131951831, it, true))
        }
        // Only non-empty groups are handed to ViewUtils.addItem, together with the section title
        // id, the value 12 and the target list sections.
        if (ListUtils.isNotEmpty(generalItems)) {
            ViewUtils.addItem(2131953092, null, generalItems, 12, sections)
        }

        val profileItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppFollowsMe?.let {
            profileItems.add(NotificationExpandedCardModel("mobileAppFollowsMe", 2131953077, it, true))
        }
        input.mobileAppEndorseExpertise?.let {
            profileItems.add(NotificationExpandedCardModel("mobileAppEndorseExpertise", 2131953354, it, true))
        }
        if (ListUtils.isNotEmpty(profileItems)) {
            ViewUtils.addItem(2131953093, null, profileItems, 12, sections)
        }

        val feedItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppCommentsPostMade?.let {
            feedItems.add(NotificationExpandedCardModel("mobileAppCommentsPostMade", 2131953100, it, true))
        }
        input.mobileAppReplyAfterMe?.let {
            feedItems.add(NotificationExpandedCardModel("mobileAppReplyAfterMe", 2131953099, it, true))
        }
        input.mobileAppReplyOnLikedPost?.let {
            feedItems.add(NotificationExpandedCardModel("mobileAppReplyOnLikedPost", 2131953101, it, true))
        }
        input.mobileAppLikesPostOrCommentMade?.let {
            feedItems.add(NotificationExpandedCardModel("mobileAppLikesPostOrCommentMade", 2131953079, it, true))
        }
        // On variant 2 the share row also needs AppSettings.isShareEnabled(). Other variants add
        // it whenever the field is non-null.
        if (AppContextHolder.instance.appVariant == 2) {
            input.mobileAppSharesMyPost?.let {
                if (AppSettings.isShareEnabled()) {
                    feedItems.add(NotificationExpandedCardModel("mobileAppSharesMyPost", 2131953102, it, true))
                }
            }
        } else {
            input.mobileAppSharesMyPost?.let {
                feedItems.add(NotificationExpandedCardModel("mobileAppSharesMyPost", 2131953102, it, true))
            }
        }
        input.mobileAppPostsToMe?.let {
            feedItems.add(NotificationExpandedCardModel("mobileAppPostsToMe", 2131953083, it, true))
        }
        if (ListUtils.isNotEmpty(feedItems)) {
            ViewUtils.addItem(2131953763, null, feedItems, 12, sections)
        }

        val siteItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppPrivateSiteMembershipResponse?.let {
            // Uses the same resource id as the membership-request row in the manager group further
            // down.
            siteItems.add(NotificationExpandedCardModel("mobileAppPrivateSiteMembershipResponse", 2131953082, it, true))
        }
        if (ListUtils.isNotEmpty(siteItems)) {
            ViewUtils.addItem(2131952035, null, siteItems, 12, sections)
        }

        val contentItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppUpdatesContentSitesFollow?.let {
            contentItems.add(NotificationExpandedCardModel("mobileAppUpdatesContentSitesFollow", 2131953069, it, true))
        }
        input.mobileAppCommentsContentPublished?.let {
            contentItems.add(NotificationExpandedCardModel("mobileAppCommentsContentPublished", 2131953066, it, true))
        }
        input.mobileAppContentQuestion?.let {
            contentItems.add(NotificationExpandedCardModel("mobileAppContentQuestion", 2131953095, it, true))
        }
        input.mobileAppContentAnswer?.let {
            contentItems.add(NotificationExpandedCardModel("mobileAppContentAnswer", 2131953088, it, true))
        }
        input.mobileAppLikesOrSharesContentPublished?.let {
            contentItems.add(NotificationExpandedCardModel("mobileAppLikesOrSharesContentPublished", 2131953080, it, true))
        }
        input.mobileAppContentApprovalRejection?.let {
            contentItems.add(NotificationExpandedCardModel("mobileAppContentApprovalRejection", 2131953070, it, true))
        }
        if (ListUtils.isNotEmpty(contentItems)) {
            ViewUtils.addItem(2131951955, null, contentItems, 12, sections)
        }

        val eventItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppEventInviteMore?.let {
            eventItems.add(NotificationExpandedCardModel("mobileAppEventInviteMore", 2131953078, it, true))
        }
        if (ListUtils.isNotEmpty(eventItems)) {
            ViewUtils.addItem(2131952990, null, eventItems, 12, sections)
        }

        val qnaItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileQnANewQuestion?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnANewQuestion", 2131953091, it, true))
        }
        input.mobileQnAQuestionMention?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnAQuestionMention", 2131953085, it, true))
        }
        input.mobileQnAAnswerMention?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnAAnswerMention", 2131953086, it, true))
        }
        input.mobileQnAVote?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnAVote", 2131953105, it, true))
        }
        input.mobileQnAAnswerApproval?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnAAnswerApproval", 2131953062, it, true))
        }
        input.mobileQnANewAnswer?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnANewAnswer", 2131953089, it, true))
        }
        input.mobileQnANewApprovedAnswer?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnANewApprovedAnswer", 2131953090, it, true))
        }
        input.mobileQnADuplicateQuestion?.let {
            qnaItems.add(NotificationExpandedCardModel("mobileQnADuplicateQuestion", 2131953106, it, true))
        }
        if (ListUtils.isNotEmpty(qnaItems)) {
            ViewUtils.addItem(2131953007, null, qnaItems, 12, sections)
        }

        // Membership requests and moderation submissions form their own group, separate from the
        // user-facing site and content groups above.
        val managerItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileAppPrivateSiteMembershipRequest?.let {
            managerItems.add(NotificationExpandedCardModel("mobileAppPrivateSiteMembershipRequest", 2131953082, it, true))
        }
        input.mobileAppContentSubmittedForModeration?.let {
            managerItems.add(NotificationExpandedCardModel("mobileAppContentSubmittedForModeration", 2131953070, it, true))
        }
        if (ListUtils.isNotEmpty(managerItems)) {
            ViewUtils.addItem(2131953103, null, managerItems, 12, sections)
        }

        val recognitionItems = ArrayList<NotificationExpandedCardModel>()
        input.mobileRecognitionCommentMentions?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionCommentMentions", 2131953084, it, true))
        }
        input.mobileRecognitionCheers?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionCheers", 2131953065, it, true))
        }
        input.mobileRecognitionComment?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionComment", 2131953067, it, true))
        }
        input.mobileRecognitionAwardResults?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionAwardResults", 2131953064, it, true))
        }
        input.mobileRecognitionAwardNomination?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionAwardNomination", 2131953063, it, true))
        }
        input.mobileRecognitionRecipient?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionRecipient", 2131953096, it, true))
        }
        input.mobileRecognitionRecipientManager?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionRecipientManager", 2131953097, it, true))
        }
        input.mobileRecognitionManagedAwards?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionManagedAwards", 2131953081, it, true))
        }
        input.mobileRecGiftingBalanceRefresh?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecGiftingBalanceRefresh", 2131953129, it, true))
        }
        input.mobileRecSpendingBalance?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecSpendingBalance", 2131953136, it, true))
        }
        input.mobileRecognitionManager?.let {
            recognitionItems.add(NotificationExpandedCardModel("mobileRecognitionManager", 2131953098, it, true))
        }
        if (ListUtils.isNotEmpty(recognitionItems)) {
            ViewUtils.addItem(2131953664, null, recognitionItems, 12, sections)
        }

        // The preferences are read once here and reused by the reward, newsletter and chat gates.
        // Every flag defaults to false when it is missing.
        val prefs = AppSettings.prefs
        if (prefs.getBoolean("isRecognitionRewardFlowEnable", false) && AppSettings.isRecognitionEnabled()) {
            val rewardItems = ArrayList<NotificationExpandedCardModel>()
            input.mobileRecRewardsBudget?.let {
                rewardItems.add(
                    NotificationExpandedCardModel(
                        if (AppContextHolder.instance.appVariant == 2) "mobileRecRewardsBudget" else "mobileRecRewardBudget",
                        2131953134,
                        it,
                        prefs.getBoolean("isRewardEnabled", false) && prefs.getBoolean("isRedemptionEnabled", false)
                    )
                )
            }
            if (ListUtils.isNotEmpty(rewardItems)) {
                val rewardsEnabled =
                    prefs.getBoolean("isRewardEnabled", false) && prefs.getBoolean("isRedemptionEnabled", false)
                // Unlike every other group, the reward section is built directly as a
                // NotificationCardModel with the same rewards flag and the value 4, instead of
                // going through ViewUtils.addItem.
                sections.add(NotificationCardModel(2131953135, rewardsEnabled, rewardItems, 4))
            }
        }
        // The newsletter group appears only when this preference is explicitly true.
        if (prefs.getBoolean("newsletter_notifications_mobile", false)) {
            val newsletterItems = ArrayList<NotificationExpandedCardModel>()
            input.mobileNewsletterSent?.let {
                newsletterItems.add(NotificationExpandedCardModel("mobileNewsletterSent", 2131953073, it, true))
            }
            if (ListUtils.isNotEmpty(newsletterItems)) {
                ViewUtils.addItem(2131952998, null, newsletterItems, 12, sections)
            }
        }
        // Chat rows need both the global chat check and the isChatAppEnabled preference.
        if (AppSettings.isChatEnabled() && prefs.getBoolean("isChatAppEnabled", false)) {
            val chatItems = ArrayList<NotificationExpandedCardModel>()
            input.mobileChatDirectMessages?.let {
                chatItems.add(NotificationExpandedCardModel("mobileChatDirectMessages", 2131953125, it, true))
            }
            input.mobileChatGroupMentions?.let {
                chatItems.add(NotificationExpandedCardModel("mobileChatGroupMentions", 2131953130, it, true))
            }
            input.mobileChatGroupMessages?.let {
                chatItems.add(NotificationExpandedCardModel("mobileChatGroupMessages", 2131953131, it, true))
            }
            if (ListUtils.isNotEmpty(chatItems)) {
                ViewUtils.addItem(2131951921, null, chatItems, 12, sections)
            }
        }
        return sections
    }

    /**
     * Rethrows the given exception unchanged, so it never produces a replacement value and the
     * corruption reaches the caller.
     */
    suspend fun handleCorruption(ex: CorruptionException): Any {
        throw ex
    }

    /**
     * Never attaches cookies to a request. Together with the empty saveFromResponse below, no
     * cookie is ever kept between calls.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return emptyList()
    }

    override fun saveFromResponse(
        url: HttpUrl,
        cookies: List<Cookie>,
    ) {
    }

    /**
     * Writes nothing into messageDigest, so an option using this updater leaves every cache key
     * unchanged whatever its value.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }

    companion object {
        /**
         * Bound in pixels used by all three bitmap decode helpers below.
         */
        private const val MAX_IMAGE_DIMENSION = 1600.0f
        /**
         * Separator byte between entries in the table passed to binarySearch.
         */
        private val NEWLINE = '\n'.code.toByte()

        /**
         * Binary search over the newline-separated sorted [labels] for the rule matching
         * [domainLabels] starting at [labelIndex]. Returns the matching rule or null.
         */
        @JvmStatic
        fun binarySearch(labels: ByteArray, domainLabels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into labels, not entry indexes. Each step snaps the
            // midpoint to the start of its line and compares that whole entry.
            var low = 0
            var high = labels.size
            while (low < high) {
                // Move back to the start of the line that contains the midpoint.
                var mid = (low + high) / 2
                // Walks back to the newline before the midpoint. If it reaches -1, the entry is
                // the first one and starts at offset 0.
                while (mid > -1 && labels[mid] != NEWLINE) {
                    mid--
                }
                val start = mid + 1

                // Find the end of that line.
                var end = 1
                // end starts at 1, so each entry must hold at least one byte. labels must end with
                // a newline, otherwise this scan runs past the array.
                while (labels[start + end] != NEWLINE) {
                    end++
                }
                val lineEnd = start + end
                val publicSuffixLength = lineEnd - start

                // The domain labels are compared as if they were joined with dots. expectDot
                // injects one '.' byte before each label after the first.
                var currentLabelIndex = labelIndex
                var currentLabelByteIndex = 0
                var publicSuffixByteIndex = 0
                var expectDot = false
                var compareResult = 0
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are compared unsigned through and 0xff, so the table must be
                        // sorted by unsigned byte value.
                        byte0 = domainLabels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    val byte1 = labels[start + publicSuffixByteIndex].toInt() and 0xff
                    compareResult = byte0 - byte1
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixByteIndex++
                    currentLabelByteIndex++
                    if (publicSuffixByteIndex == publicSuffixLength) {
                        break
                    }
                    // At the end of a label, moves to the next one. The byte index is set to -1 so
                    // that the increment after the injected dot brings it to 0.
                    if (domainLabels[currentLabelIndex].size == currentLabelByteIndex) {
                        // The last label has run out before the entry, so the domain is a prefix
                        // of the entry.
                        if (currentLabelIndex == domainLabels.size - 1) {
                            break
                        }
                        currentLabelIndex++
                        currentLabelByteIndex = -1
                        expectDot = true
                    }
                }

                // A smaller domain byte searches the lower half. high becomes the newline before
                // this entry, or -1 for the first entry, which ends the loop.
                if (compareResult < 0) {
                    high = mid
                } else if (compareResult > 0) {
                    low = lineEnd + 1
                } else {
                    // Equal up to here, so the side with more bytes left sorts later. Example:
                    // labels ["co","uk"] against the entry "co.uk" match all 5 bytes, and both
                    // sides have 0 bytes left. Dots between the remaining labels are not counted
                    // in labelBytesLeft.
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex
                    var labelBytesLeft = domainLabels[currentLabelIndex].size - currentLabelByteIndex
                    for (i in currentLabelIndex + 1 until domainLabels.size) {
                        labelBytesLeft += domainLabels[i].size
                    }
                    if (labelBytesLeft < publicSuffixBytesLeft) {
                        high = mid
                    } else if (labelBytesLeft > publicSuffixBytesLeft) {
                        low = lineEnd + 1
                    } else {
                        // Returns the matched entry itself, decoded as UTF-8.
                        return String(labels, start, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }
            // Reached when the byte range empties without an exact match.
            return null
        }

        /**
         * Creates the details fragment with its arguments Bundle. The fragment must read the same
         * three keys, and delegateItem may be null.
         */
        @JvmStatic
        fun newRecognitionHubDetailsFragment(
            delegateItem: DelegateItem?,
            giveAwardFlow: Boolean, personalizeAwardFlow: Boolean
        ): com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubDetailsFragment {

            return com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "delegateItem", delegateItem
                    )
                    putBoolean("giveAwardFlow", giveAwardFlow)
                    putBoolean("personalizeAwardFlow", personalizeAwardFlow)
                }
            }
        }

        @JvmStatic
        fun newUserSelectionFragment(
            delegateItem: DelegateItem?,
            isRecognitionFlow: Boolean
        ): com.oblalin.aurora.recognition_hub.dashboard.fragments.UserSelectionFragment {

            return com.oblalin.aurora.recognition_hub.dashboard.fragments.UserSelectionFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean("isRecognitionFlow", isRecognitionFlow)
                        // Stored under "delegate_item", while the details factory above uses
                        // "delegateItem". Each fragment has to read its own spelling.
                        putParcelable("delegate_item", delegateItem)
                    }
                }
        }

        @JvmStatic
        fun newManageAwardListShowAllFragment(
            notificationPosition: Int,
            param1: ArrayList<DelegateItem>,
            comingFromNotification: Boolean
        ): ManageAwardListShowAllFragment {

            return ManageAwardListShowAllFragment().apply {
                arguments = Bundle().apply {
                    // The list is stored as passed. The caller keeps the reference, and any later
                    // change to it before the fragment reads its arguments is visible there.
                    putParcelableArrayList("award_list", param1)
                    // param2 is always stored as an empty string.
                    putString("param2", "")
                    putBoolean(
                        "comingFromNotification", comingFromNotification
                    )

                    putInt("NOTIFICATION_POSITION", notificationPosition)
                }

            }

        }

        @JvmStatic
        fun newSelectSiteFragment(siteId: String?, siteNameHeader: String?): SelectSiteFragment {
            return SelectSiteFragment().apply {
                arguments = Bundle().apply {
                    putString("siteId", siteId)
                    // isRecognitionFlow is always true for this factory, whatever the caller
                    // wants.
                    putBoolean("isRecognitionFlow", true)
                    putString("sitename", siteNameHeader)
                }
            }
        }

        @JvmStatic
        fun newProfileFragment(profileId: String): com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew {

            // The Bundle is attached before it is filled, and requireArguments returns that same
            // Bundle, so the putString calls land in the fragment's arguments.
            val fragment = com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew()
            val args = Bundle()
            fragment.arguments = args
            // Ids that fail AppUtils.isValidId are stored as an empty string rather than left out,
            // so "profileId" is always present.
            if (com.oblalin.aurora.zeus.utils.AppUtils.isValidId(profileId))
                fragment.requireArguments().putString("profileId", profileId)
            else
                fragment.requireArguments().putString("profileId", "")

            return fragment

        }

        /**
         * By default an empty list and false are stored. An explicit null list is stored as null.
         */
        @JvmStatic
        fun newExpertiseListFragment(
            selectedExpertise: ArrayList<Parcelable>? = ArrayList(),
            isFromPeerAward: Boolean = false
        ) =
            ExpertiseListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("selected_expertise", selectedExpertise)
                    putString("param2", "")
                    putBoolean("isFromPeerAward", isFromPeerAward)
                }
            }

        /**
         * Decides cacheability from the status code first, then requires that neither the response
         * nor the request carries no-store. Example: a 200 response for a request with
         * Cache-Control no-store gives false.
         */
        @JvmStatic
        fun isCacheableResponse(request: Request, response: Response): Boolean {
            when (response.code) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                308,
                -> {
                    // These codes can be cached unless headers forbid it.
                }

                // A 302 or 307 is cacheable only if it has an Expires header, a max-age, or a
                // public or private directive. For example, a 302 with max-age=60 goes on to the
                // no-store check.
                HttpURLConnection.HTTP_MOVED_TEMP,
                307,
                -> {
                    // These codes can only be cached with the right response headers.
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }

                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD,
                -> {
                    // These 4xx codes can always be cached.
                }

                else -> {
                    // All other codes cannot be cached.
                    return false
                }
            }

            // Both directives are checked, so no-store on either side alone is enough to refuse
            // caching.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        /**
         * Writes each protocol name after a single length byte. Example: [HTTP_2, HTTP_1_1] gives
         * 0x02 "h2" followed by 0x08 "http/1.1". HTTP/1.0 is dropped by protocolNames.
         */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            for (protocol in protocolNames(protocols)) {
                // writeByte keeps only the low 8 bits, so each name must be shorter than 256 bytes
                // to be encoded correctly.
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            // Drains the whole buffer, leaving it empty.
            return buffer.readByteArray(buffer.size)
        }

        /**
         * Returns the names of the given protocols, leaving out HTTP/1.0.
         */
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            // Order is kept, and duplicates are not removed.
            return protocols.filterNot { it == Protocol.HTTP_1_0 }
                .map(Protocol::toString)
                .toCollection(ArrayList<String>())
        }

        /**
         * Builds and shows a bottom sheet that offers two delete options for an award post. Option
         * 0, delete with points, starts out selected. The delete button's behaviour is handed to
         * AwardActionClickListener together with the binding and the dialog.
         */
        @JvmStatic
        fun showAwardActionSheet(
            context: Activity,
            position: Int,
            item: ActivityItem?,
            callback: IAwardPostClickCallback?

        ) {
            val dialog = BottomSheetDialog(context)

            val view = AwardActionSheetBinding.inflate(LayoutInflater.from(context))
            // Marked permanent whenever the item has a gifting value. A null item counts as not
            // permanent.
            view.isPermanentAward = item?.gifting != null
            val createdAt = item?.createdAt
            val date = if (createdAt != null) {
                // The trailing Z is matched as a literal, so the time is read in the device's
                // default time zone. A string that does not match the pattern throws
                // ParseException out of this method.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(createdAt)
            } else {
                null
            }
            // Posts older than one day, or without a valid creation date, count as expired.
            val isExpired = !(date != null && System.currentTimeMillis() - date.time < TimeUnit.DAYS.toMillis(1))
            view.isDateExpired = !isExpired
            // Every showing resets the choice to option 0, both in the binding and in the radio
            // visuals.
            view.deleteFlag = 0
            updateDeleteRadioSelection(view, 0)
            view.btnDeletePost.setOnClickListener(
                AwardActionClickListener(
                    callback, position, item, view, dialog
                )
            )
            view.txtPostCancel.setOnClickListener { dialog.dismiss() }
            view.txtBtnCancelDialog.setOnClickListener { dialog.dismiss() }
            // The option rows only change the radio visuals through updateDeleteRadioSelection.
            view.linDeleteWithPoint.setOnClickListener {
                updateDeleteRadioSelection(view, 0)

            }

            view.linDeleteWithoutPoint.setOnClickListener {
                updateDeleteRadioSelection(view, 1)

            }

            dialog.setContentView(view.root)
            // Must come after setContentView, because the root view only gets its sheet container
            // as parent once it has been set as content.
            val behavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from(view.root.parent as View)

            // With this off, the user cannot swipe the sheet down to hide it.
            behavior.isHideable = false
            // The show listener gets the dialog, activity, behavior, binding and the value 7. The
            // sheet is only shown after it is set.
            dialog.setOnShowListener(
                BottomSheetShowHandler(
                    dialog,
                    context,
                    behavior,
                    view,
                    7
                )
            )
            dialog.show()
        }

        /**
         * A deleteFlag of 0 selects the with-point option, and any other value selects the
         * without-point one. Both controls are set on each call, so exactly one appears checked.
         */
        @JvmStatic
        fun updateDeleteRadioSelection(view: AwardActionSheetBinding, deleteFlag: Int) {
            val deleteWithoutPointImgRadioFill = view.deleteWithoutPointImgRadioFill
            val deleteWithoutPointRadio = view.deleteWithoutPointRadio
            val deleteWithPointImgRadioFill = view.deleteWithPointImgRadioFill
            val deleteWithPointRadio = view.deleteWithPointRadio

            if (deleteFlag == 0) {
                CommonUtils.updateCheckboxState(deleteWithPointRadio, deleteWithPointImgRadioFill, true, false, false)
                CommonUtils.updateCheckboxState(
                    deleteWithoutPointRadio,
                    deleteWithoutPointImgRadioFill,
                    false,
                    false,
                    false
                )

            } else {
                CommonUtils.updateCheckboxState(
                    deleteWithoutPointRadio,
                    deleteWithoutPointImgRadioFill,
                    true,
                    false,
                    false
                )
                CommonUtils.updateCheckboxState(deleteWithPointRadio, deleteWithPointImgRadioFill, false, false, false)

            }
        }

        @JvmStatic
        fun appendQuotedString(target: StringBuilder, key: String) {
            target.append('"')
            for (i in key.indices) {
                val ch = key[i]
                if (ch == '\n') {
                    target.append("%0A")
                } else if (ch == '\r') {
                    target.append("%0D")
                } else if (ch == '"') {
                    target.append("%22")
                } else {
                    target.append(ch)
                }
            }
            target.append('"')
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            // The comparison is exact and case-sensitive. When the property is missing,
            // getProperty returns null and the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /**
         * Opens or truncates the output file first, then decodes, scales and rotates the image
         * from the URI and compresses it at quality 80. Any failure, including a null bitmap, is
         * rethrown as IOException. The stream is flushed and closed in every case.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveUriImageWithContext(
            context: Context,
            imageUri: Uri,
            imageType: String?,
            imagePath: String,
        ): File {

            var outStream: FileOutputStream? = null
            try {
                outStream = FileOutputStream(imagePath)
                val decodedFile = decodeScaledBitmapWithContext(context, imageUri)
                // A null result from the decoder throws here and ends up wrapped in the
                // IOException below.
                decodedFile!!.compress(
                    getCompressFormat(imageType),
                    80,
                    outStream
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw IOException(e)
            } finally {
                outStream?.flush()
                outStream?.close()
            }
            // Returns a new File for the path without checking what was written.
            return File(imagePath)
        }

        @JvmStatic
        fun getCompressFormat(imageType: String?): Bitmap.CompressFormat {
            var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            imageType?.apply {

                compressFormat = if (equals(".png")) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
            }
            return compressFormat
        }

        /**
         * Makes three passes over the URI, each on a fresh stream, because every decode consumes
         * its stream: one to read the bounds, one to decode with a power-of-two sample size, and
         * one to read the EXIF orientation.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun decodeScaledBitmapWithContext(context: Context, imageUri: Uri): Bitmap? {
            // Decode image size
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }

            // Halves width, then height, and doubles scale only while both halves stay at or above
            // 1600. Example: 8000x6000 gives 4000x3000 with scale 2, then a width of 2000 and
            // height of 1500 stop it, leaving scale 2. 4000x3000 stops on the height and keeps
            // scale 1.
            var width = options.outWidth
            var height = options.outHeight
            var scale = 1
            while (true) {
                width /= 2
                if (width < MAX_IMAGE_DIMENSION) {
                    break
                }
                height /= 2
                if (height < MAX_IMAGE_DIMENSION) {
                    break
                }
                scale *= 2
            }

            // Decode with inSampleSize
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = scale
            val bitmap =
                context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }

            // Rotate image according to its EXIF orientation
            try {
                // Orientation 3, 6 and 8 rotate by 180, 90 and 270 degrees. A missing tag reads as
                // 1 and returns the bitmap unchanged. Any exception, including a null stream, also
                // returns the unrotated bitmap.
                return when (context.contentResolver.openInputStream(imageUri)!!.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) }) {
                    3 -> rotateBitmap(bitmap!!, 180)
                    6 -> rotateBitmap(bitmap!!, 90)
                    8 -> rotateBitmap(bitmap!!, 270)
                    else -> bitmap
                }
            } catch (e: Exception) {
                return bitmap
            }
        }

        /**
         * Same steps as saveUriImageWithContext, but it decodes through the application-wide
         * content resolver.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveUriImageFile(imageUri: Uri, imageType: String?, imagePath: String): File {
            var outStream: FileOutputStream? = null
            try {
                outStream = FileOutputStream(imagePath)
                val decodedFile = decodeScaledBitmapFromUri(imageUri)
                decodedFile!!.compress(
                    getCompressFormat(imageType),
                    80,
                    outStream
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw IOException(e)
            } finally {
                outStream?.flush()
                outStream?.close()
            }
            return File(imagePath)
        }

        /**
         * Same save pattern, with the source read from a file through decodeScaledBitmapFile.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveFileImage(imageType: String?, imagePath: String, file: File): File {
            var outStream: FileOutputStream? = null
            try {
                outStream = FileOutputStream(imagePath)
                val decodedFile = decodeScaledBitmapFile(file)
                decodedFile!!.compress(
                    getCompressFormat(imageType),
                    80,
                    outStream
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw IOException(e)
            } finally {
                outStream?.flush()
                outStream?.close()
            }
            return File(imagePath)
        }

        /**
         * Same three-pass logic as decodeScaledBitmapWithContext, using AppContextHolder's content
         * resolver instead of a passed context.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun decodeScaledBitmapFromUri(imageUri: Uri): Bitmap? {
            val contentResolver = AppContextHolder.instance.contentResolver

            // Decode image size
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }

            var width = options.outWidth
            var height = options.outHeight
            var scale = 1
            while (true) {
                width /= 2
                if (width < MAX_IMAGE_DIMENSION) {
                    break
                }
                height /= 2
                if (height < MAX_IMAGE_DIMENSION) {
                    break
                }
                scale *= 2
            }

            // Decode with inSampleSize
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = scale
            val bitmap =
                contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }

            // Rotate image according to its EXIF orientation
            try {
                return when (contentResolver.openInputStream(imageUri)!!.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) }) {
                    3 -> rotateBitmap(bitmap!!, 180)
                    6 -> rotateBitmap(bitmap!!, 90)
                    8 -> rotateBitmap(bitmap!!, 270)
                    else -> bitmap
                }
            } catch (e: Exception) {
                return bitmap
            }
        }

        /**
         * Computes a target size that fits inside 1600 pixels and keeps the aspect ratio, decodes
         * with a power-of-two sample size, draws into a bitmap of exactly the target size, then
         * applies the EXIF rotation.
         */
        @JvmStatic
        fun decodeScaledBitmapFile(file: File): Bitmap? {
            // Decode image size
            var options: BitmapFactory.Options? = BitmapFactory.Options()
            options!!.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)

            var width = options.outWidth
            var height = options.outHeight

            var sampleSize = 1
            var newHeight = height
            var newWidth = width

            // Example: 4000x3000 has a ratio above 1, so the target is 1600 wide and 1600 / 4000 *
            // 3000 = 1200 high. Square images over the bound become 1600x1600.
            val aspectRatio = width.toFloat() / height.toFloat()
            if (height > MAX_IMAGE_DIMENSION || width > MAX_IMAGE_DIMENSION) {
                when {
                    aspectRatio < 1f -> {
                        newWidth = (MAX_IMAGE_DIMENSION / height * width).toInt()
                        newHeight = MAX_IMAGE_DIMENSION.toInt()
                    }
                    aspectRatio > 1f -> {
                        newWidth = MAX_IMAGE_DIMENSION.toInt()
                        newHeight = (MAX_IMAGE_DIMENSION / width * height).toInt()
                    }
                    else -> {
                        newWidth = MAX_IMAGE_DIMENSION.toInt()
                        newHeight = newWidth
                    }
                }
            }

            // Images within the bound keep their own size as the target and a sample size of 1.
            // Example: for 4000x3000 with a target of 1600x1200, the halves are 2000x1500, which
            // gives a sample size of 2.
            if (height > newHeight || width > newWidth) {
                var halfHeight = height / 2
                var halfWidth = width / 2
                // Calculate the sampleSize
                sampleSize = 1
                while (halfHeight / sampleSize >= newHeight && halfWidth / sampleSize >= newWidth) {
                    sampleSize *= 2
                }
            }

            // Decode with inSampleSize
            options.inSampleSize = sampleSize
            options.inJustDecodeBounds = false
            options.inDither = false
            options.inPurgeable = true
            options.inInputShareable = true
            // A 16 KB scratch buffer is supplied for decoding.
            options.inTempStorage = ByteArray(16 * 1024)

            var scaledBitmap: Bitmap? = null
            var bmp: Bitmap? = null
            // Decode errors are printed and passed to b_2.logException, and bmp stays null.
            try {
                bmp = BitmapFactory.decodeFile(file.absolutePath, options)
            } catch (exception: Exception) {
                exception.printStackTrace()
                b_2.logException(exception)
            }

            try {
                scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            } catch (exception: Exception) {
                exception.printStackTrace()
                b_2.logException(exception)
            }

            // After the real decode, outWidth and outHeight hold the subsampled size. Example:
            // 2000x1500 gives ratios of 1600 / 2000 = 0.8 and 1200 / 1500 = 0.8.
            val ratioX = newWidth / options.outWidth.toFloat()
            val ratioY = newHeight / options.outHeight.toFloat()
            val middleX = newWidth / 2f
            val middleY = newHeight / 2f

            val scaleMatrix = Matrix().apply {
                setScale(ratioX, ratioY, middleX, middleY)
            }

            // The decoded bitmap is placed with its centre on the target's centre, and the matrix
            // scales it about that centre, so it fills the target exactly.
            Canvas(scaledBitmap!!).apply {
                setMatrix(scaleMatrix)
                drawBitmap(
                    bmp!!,
                    middleX - bmp.width / 2,
                    middleY - bmp.height / 2,
                    Paint(Paint.FILTER_BITMAP_FLAG)
                )
            }

            // Only scaledBitmap is returned, so the intermediate decoded bitmap is freed here.
            bmp!!.recycle()

            try {
                // Unlike the URI helpers, the default here is 0. Unmatched values leave an
                // identity matrix, but a new bitmap is still created. Only IOException is caught,
                // and it keeps the unrotated result.
                val orientation = ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                val matrix = Matrix()
                when (orientation) {
                    6 -> matrix.postRotate(90f)
                    3 -> matrix.postRotate(180f)
                    8 -> matrix.postRotate(270f)
                }
                scaledBitmap = Bitmap.createBitmap(
                    scaledBitmap,
                    0,
                    0,
                    scaledBitmap.width,
                    scaledBitmap.height,
                    matrix,
                    true
                )
            } catch (e: IOException) {
                e.printStackTrace()
                b_2.logException(e)
            }

            return scaledBitmap
        }

        /**
         * Recycles source after the copy, so callers must not use the bitmap they passed in
         * afterwards.
         */
        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            val rotatedBitmap = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix, true
            )
            source.recycle()
            return rotatedBitmap
        }

        @JvmStatic
        fun isFeatureEnabled(): Boolean {
            // Reads FeatureFlags.enabled at call time and does not cache it.
            return FeatureFlags.enabled
        }

        @JvmStatic
        fun getCertificatePin(cert: X509Certificate): String {
            if (cert !is X509Certificate) {
                throw IllegalArgumentException("Certificate pinning requires X509 certificates")
            }
            // Produces the pin format "sha256/" followed by the base64 SHA-256 of the
            // certificate's encoded public key, hashing the key rather than the whole certificate.
            return "sha256/" + cert.publicKey.encoded.toByteString().sha256().base64()
        }
    }
}
