/*
 * Routes link payloads to screens and holds static helpers reached through the companion object.
 * openLinkFromPayload parses a LinkJson, branches on linkType and then on the exact landingView
 * string, and starts an activity, opens a fragment or falls back to the redirect URL, using
 * finishHomeIfNeeded, isSelfOrEmptyPeople and logEmailLinkEvent. The Parcel readers decode each
 * field header through readHeaderSize; readObjectHeader comes first and validateObjectEnd last,
 * with the end it returned. The constraint helpers all build their results through
 * createConstraints. Mutable companion fields cache device and metadata flags, pick the image
 * chooser's source, and hold the offset target that Target links need set beforehand.
 */
package app.deeplink

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.sfcore.home.viewmodel.SortComparator
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.migration.MigrationActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.sitelisting.views.SiteListingFragment2
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.ErrorReporter
import com.oblalin.aurora.zeus.utils.InternalLinkHandlerUtility.WebViewTragetOffset
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgUserAdapter.LoadChildParentClickInterface
import com.oblalin.aurora.commons.utils.AspectRatioImageView
import com.oblalin.aurora.zeus.views.AdvancedWebView
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import app.analytics.AnalyticsTracker
import app.events2.AppSettings
import app.feed.binding.StringUtils
import app.helper.AppHelper
import com.oblalin.aurora.commons.utils.CommonUtils
import app.prefs.UserPrefs
import app.settings2.AppOpsProvider
import dagger.MembersInjector
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Objects
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class IntentFactory : MembersInjector<Any> {

    /**
     * The fields below are shared by every caller in the process. The nullable Boolean ones use
     * null to mean "not looked up yet", so the first call that needs a value fills it and later
     * calls reuse it.
     */
    companion object {

        /**
         * Filled by isPerfLogcatEnabled only after the manifest metadata is read without an
         * exception. A failed lookup leaves it null, so the next call tries again instead of
         * caching false.
         */
        @JvmField
        var perfLogcatEnabled: Boolean? = null

        /**
         * Read only by the Target branch of openLinkFromPayload, which dereferences it with !!. It
         * must be assigned before a Target link with offsetTop above 0 arrives; otherwise the
         * resulting exception ends up in that method's catch block and no offset is applied.
         */
        @JvmField
        var targetOffset: WebViewTragetOffset? = null

        /**
         * Set on the first isWatchOrCnDevice call from the platform watch feature flag, then
         * reused on later calls.
         */
        @JvmField
        var isWatchDevice: Boolean? = null

        /**
         * Set on the first isWatchOrCnDevice call from the "cn.google" system feature, then
         * reused, so the package manager is asked only once per process.
         */
        @JvmField
        var hasCnGoogleFeature: Boolean? = null

        @JvmField
        var isTvDevice: Boolean? = null

        @JvmField
        var isAutomotiveDevice: Boolean? = null

        @JvmField
        var measurementHelper: Any? = null

        /**
         * Chooses which entry openImageChooser offers. When true, the chooser gets a camera
         * capture intent if the camera is allowed. When false, it gets a gallery
         * ACTION_GET_CONTENT intent instead. The two are never offered together. The default of
         * false means the gallery is used until a caller sets the field.
         */
        @JvmField
        var cameraEnabled: Boolean = false

        /**
         * Turns a hex string into bytes, two characters per byte, so "0aff" gives two bytes: 10
         * and -1. An odd length fails the require check with IllegalArgumentException, and a
         * non-hex character makes toInt(16) throw NumberFormatException. decryptHexAesText uses it
         * for both the IV and the ciphertext.
         */
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // The loop reads chars[index + 1] for every even index, so an odd length would run
            // past the array on the last pair. This check turns that case into a clear error
            // first.
            require(hex.length % 2 == 0) {
                "Input string must contain an even number of characters"
            }
            val bytes = ByteArray(hex.length / 2)
            val chars = hex.toCharArray()
            // index walks 0, 2, 4, …, and index / 2 is the output slot, so the characters at 4 and
            // 5 fill bytes[2].
            for (index in chars.indices step 2) {
                val i = index / 2
                val hexByte = StringBuilder(2).append(chars[index]).append(chars[index + 1]).toString()
                // toInt(16) yields 0..255, and toByte wraps anything above 127 into the signed
                // range, so "ff" becomes 255 and then -1, while "7f" stays 127.
                bytes[i] = hexByte.toInt(16).toByte()
            }
            return bytes
        }

        // Returns the synthesis flags: 1 for weight, 2 for style, 3 for both.
        @JvmStatic
        fun resolveFontSynthesis(fontWeight: androidx.compose.ui.text.font.FontWeight, fontStyle: Int): Int {
            // Any weight at or above W600 asks for weight synthesis. W700 (bold) counts, W500 does
            // not. Passing W700 with an italic style value reaches the first branch and returns 3.
            val synthesizeWeight = fontWeight.compareTo(androidx.compose.ui.text.font.FontWeight.W600) >= 0
            // The style is compared by its raw int value. Any value other than Italic's, including
            // an unknown one, counts as no style synthesis.
            val synthesizeStyle = fontStyle == androidx.compose.ui.text.font.FontStyle.Italic.value
            return if (synthesizeStyle && synthesizeWeight) {
                3
            } else if (synthesizeWeight) {
                1
            } else if (synthesizeStyle) {
                2
            } else {
                0
            }
        }

        /**
         * Builds a content URI for one fixed file, pickImageResult.jpg, in the external cache
         * directory, under the authority packageName + ".provider". Every call names the same
         * file, so a new camera capture overwrites the previous one. FileProvider.getUriForFile
         * throws IllegalArgumentException when that authority's provider does not cover the file's
         * directory.
         */
        @JvmStatic
        fun getPickImageUri(context: Context): Uri? {
            return FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                File(context.externalCacheDir, "pickImageResult.jpg")
            )
        }

        /**
         * Chooses the home screen by the stored app type. Type 1 opens MigrationActivity when
         * migration is enabled, and its own Home_BaseActivity otherwise. Type 2 opens the other
         * package's Home_BaseActivity. Any other value, such as 0 or -1, falls back to the
         * onboarding screen.
         */
        @JvmStatic
        fun getHomeIntent(context: Context): Intent {
            val applicationCounter = App.applicationCounter
            val appType = AppHelper.getAppType()
            return if (appType == 1) {
                if (AppSettings.isMigrationEnabled()) {
                    Intent(context, MigrationActivity::class.java)
                } else {
                    Intent(context, Home_BaseActivity::class.java)
                }
            } else if (appType == 2) {
                Intent(context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java)
            } else {
                Intent(context, OnboradingActivity::class.java)
            }
        }

        /**
         * Same app-type dispatch as getHomeIntent, but for the maintenance screen. Only the type-2
         * screen gets from_login = false. Any type other than 1 or 2 again leads to onboarding
         * rather than a maintenance screen.
         */
        @JvmStatic
        fun getMaintenanceIntent(context: Context): Intent {
            val applicationCounter = App.applicationCounter
            val appType = AppHelper.getAppType()
            return if (appType == 1) {
                Intent(context, MaintenanceModeActivity::class.java)
            } else if (appType == 2) {
                Intent(
                    context,
                    com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintenanceModeActivity::class.java
                ).putExtra("from_login", false)
            } else {
                Intent(context, OnboradingActivity::class.java)
            }
        }

        /** The maintenance / segmentation status screen of the app type (the splash adds its extras). */
        @JvmStatic
        fun getStatusIntent(context: Context): Intent = getMaintenanceIntent(context)

        /** The sign-in screen; the app type is learnt there, so both types share it. */
        @JvmStatic
        fun getLoginIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        /** The sign-in screen as the splash's launch routing opens it. */
        @JvmStatic
        fun createIntent(context: Context): Intent = getLoginIntent(context)

        /** The main (sign-in) screen that a session event opens, with its logout extras. */
        @JvmStatic
        fun createMainIntent(context: Context): Intent = getLoginIntent(context)

        /** Opens the link payload that a web view's script returned (as openInternalLink). */
        @JvmStatic
        fun openUrl(context: Context, link: String?, fromDeeplink: Boolean, isComingFromDeeplink: Boolean) =
            openInternalLink(context, link, fromDeeplink, isComingFromDeeplink)

        /** Opens an internal link payload (LinkJson) the same way as a link from a payload. */
        @JvmStatic
        fun openInternalLink(context: Context, link: String?, fromDeeplink: Boolean, isComingFromDeeplink: Boolean) {
            // Passes the arguments through unchanged, so openUrl, openInternalLink and
            // openLinkFromPayload give the same result for the same input.
            openLinkFromPayload(context, link, fromDeeplink, isComingFromDeeplink)
        }

        /**
         * Returns the holder stored in the view's tag under a fixed key, creating and attaching
         * one on first use. Later calls on the same view return that same instance, so anything
         * stored in it lasts as long as the view keeps the tag. A different type stored under that
         * key would make the cast throw ClassCastException.
         */
        @JvmStatic
        fun getOrCreateViewTag(view: View): b0.ViewTagHolder {
            var holder = view.getTag(2131363565) as b0.ViewTagHolder?
            if (holder == null) {
                holder = b0.ViewTagHolder()
                view.setTag(2131363565, holder)
            }
            return holder
        }

        /**
         * Sorts the list in place twice. Collections.sort is stable, so the second pass with
         * G4.KeyComparator sets the final order, and elements it treats as equal keep the order
         * from the first SortComparator(22) pass. Swapping the two calls changes which comparator
         * breaks ties.
         */
        @JvmStatic
        fun sortByKey(path: String, messageId: ArrayList<Any>) {
            Collections.sort(messageId, SortComparator(22))
            Collections.sort(messageId, G4.KeyComparator(path, 1))
        }

        /**
         * Packs the value as a Float with 1 shl 32 (4294967296) in the upper half. For 1.0,
         * floatToIntBits gives 0x3F800000, so the result is 0x1_3F800000. Converting to Float
         * drops precision that a Double cannot keep in 32 bits.
         */
        @JvmStatic
        fun packUnitValue(packedValue: Double): Long {
            return packFloatBits(packedValue.toFloat(), 4294967296L)
        }

        /**
         * Int overload of the same packing. The Int goes through Float, so integers above 2^24 in
         * magnitude may be rounded, for example 16777217 becomes 16777216.0f.
         */
        @JvmStatic
        fun packUnitValue(packedValue: Int): Long {
            return packFloatBits(packedValue.toFloat(), 4294967296L)
        }

        /**
         * A URL with content gets an Authorization header made of "Bearer " and the access token
         * read from UserPrefs at this moment, so a token refreshed later is not seen by an already
         * built GlideUrl. A URL without content gets a GlideUrl with an empty header set.
         */
        @JvmStatic
        fun createAuthGlideUrl(url: String): com.bumptech.glide.load.model.GlideUrl {
            if (com.oblalin.aurora.zeus.utils.AppUtils.hasContent(url)) {
                val builder = com.bumptech.glide.load.model.LazyHeaders.Builder()
                builder.addHeader("Authorization", "Bearer " + UserPrefs.getAccessToken())
                val headerGlideUrl = builder.build()
                return com.bumptech.glide.load.model.GlideUrl(url, headerGlideUrl)
            }
            val glideUrl = com.bumptech.glide.load.model.LazyHeaders.Builder().build()
            return com.bumptech.glide.load.model.GlideUrl(url, glideUrl)
        }

        @JvmStatic
        fun getOnboardingIntent(it: Context): Intent {
            return Intent(it, OnboradingActivity::class.java)
        }

        // Bits 0x20 and 0x40 of the mask select the defaults for type and imageView.
        @JvmStatic
        fun handleUserLoadClick(
            tag: LoadChildParentClickInterface,
            index: String,
            parentIndex: Int,
            feedModels: ArrayList<Any>,
            position: Int,
            linearLayoutManager: LinearLayoutManager,
            type: Boolean,
            imageView: View?,
            mask: Int
        ) {
            // The mask form lets callers leave out the last two arguments. With mask 0x60, both
            // bits are set, so type becomes false and imageView becomes null, whatever was passed.
            // With mask 0x20, only type is replaced.
            tag.handleUserLoadClicked(
                index,
                parentIndex,
                feedModels,
                position,
                linearLayoutManager,
                if ((mask and 0x20) != 0) false else type,
                if ((mask and 0x40) != 0) null else imageView
            )
        }

        /**
         * Entry point for link JSON coming from web views, notifications or deep links.
         * fromDeeplink controls analytics and the extras that mark a deep link.
         * isComingFromDeeplink controls dismissing the home progress indicator and finishing the
         * home screen after another screen opens. All exceptions are swallowed, so callers get no
         * failure signal; they only see whether a screen opened.
         */
        @JvmStatic
        fun openLinkFromPayload(
            context: Context,
            linkJson: String?,
            fromDeeplink: Boolean,
            isComingFromDeeplink: Boolean
        ) {
            // Local helper that hides the home progress indicator only when this call came through
            // the deep-link path and the context is the sfcore Home_BaseActivity. Each branch
            // calls it before a redirect or an error message so the indicator does not stay on
            // screen.
            fun dismissHomeProgress() {
                if (isComingFromDeeplink && context is Home_BaseActivity) {
                    context.dismissProgress()
                }
            }

            // The catch at the end covers JSON parsing, startActivity and every helper below. Any
            // failure dismisses the progress indicator and is logged instead of reaching the
            // caller.
            try {
                val isDebug = com.oblalin.aurora.commons.utils.TimeUtils.isDebug
                val networkAvailable = com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()
                // Offline with no usable payload (null, or "undefined"/"null" in any case) shows
                // the no-internet error. Offline with a real payload still continues, so screens
                // that need no network can open.
                if (!networkAvailable && (linkJson == null || linkJson.equals(
                        "undefined",
                        ignoreCase = true
                    ) || linkJson.equals("null", ignoreCase = true))
                ) {
                    ErrorReporter.getInstance().showError(context, Throwable("ERROR_INTERNETCONNECTION"))
                    return
                }
                // Online with a null or "undefined" payload returns silently. The text "null" is
                // not caught here. Gson then turns it into a null link, which matches none of the
                // branches below, so nothing opens.
                if (linkJson == null || linkJson.equals("undefined", ignoreCase = true)) {
                    return
                }
                // Malformed JSON makes Gson throw, which the catch at the end handles. Missing
                // JSON fields stay null in the LinkJson, so each branch below checks the fields it
                // needs.
                val link: LinkJson? = com.google.gson.Gson().fromJson(linkJson, LinkJson::class.java)
                // linkType is compared without regard to case, so "internal" and "INTERNAL" also
                // take this branch.
                if (link != null && link.linkType != null && link.linkType
                        .equals("Internal", ignoreCase = true)
                ) {
                    // Only links marked as deep links are logged as email-link analytics, using
                    // the landing view and link type as they came in.
                    if (fromDeeplink) {
                        logEmailLinkEvent(link.landingView, link.linkType)
                    }
                    val landingView = link.landingView
                    // An internal link with no landing view is treated as a plain URL. A mailto
                    // address goes to whatever app handles ACTION_VIEW; anything else goes to the
                    // redirect URL.
                    if (landingView == null || landingView.length <= 0) {
                        val linkURL = link.linkURL
                        if (linkURL != null && linkURL.startsWith("mailto")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(linkURL))
                            context.startActivity(intent)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                            return
                        }
                        dismissHomeProgress()
                        AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                        return
                    }
                    // Default tags for later branches. ContentDetail replaces screenName only when
                    // there is no utm_source, and SiteDetail switches siteSource to "newsletter"
                    // when there is one.
                    var screenName = "newsletter"
                    var siteSource = "deeplink"
                    // landingView is matched with exact, case-sensitive strings, unlike linkType.
                    // "homedashboard" matches none of these and falls to the else branch, which
                    // opens the redirect URL.
                    when (landingView) {
                        "questions" -> {
                            // The question list is reached by opening the home screen with
                            // loadQuestionList set, rather than by opening a question screen
                            // directly.
                            context.startActivity(
                                Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity").putExtra("comingFromLink", true)
                                    .putExtra("loadQuestionList", true)
                            )
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                        }

                        "HomeDashboard" -> {
                            // "Latest" and any other or missing subNavigation produce identical
                            // extras. Only "Popular", in any case, adds loadPopular. This branch
                            // does not call finishHomeIfNeeded.
                            val subNavigation = link.subNavigation
                            val intent: Intent
                            if (subNavigation != null && subNavigation.equals("Latest", ignoreCase = true)) {
                                intent = Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true)
                            } else if (subNavigation != null && subNavigation.equals(
                                    "Popular",
                                    ignoreCase = true
                                )
                            ) {
                                intent = Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true)
                                    .putExtra("loadPopular", true)
                            } else {
                                intent = Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true)
                            }
                            intent.putExtra("comingFromLink", true)
                            context.startActivity(intent)
                        }

                        "Sites" -> {
                            // The intent is built first, but a non-empty categoryID opens the
                            // category fragment and returns, so the intent is only started when
                            // there is no category.
                            val intent = Intent(context, Home_BaseActivity::class.java)
                                .putExtra("comingfrom", "SplashActivity").putExtra("comingFromLink", true)
                                .putExtra("loadSiteListing", true)
                            intent.putExtra("tab", 0)
                            val categoryID = link.categoryID
                            if (categoryID != null && categoryID.length > 0) {
                                val categoryDetailFragment = SiteListingFragment2()
                                val bundle = Bundle()
                                bundle.putString("categoryName", "")
                                bundle.putString("categoryId", link.categoryID)
                                bundle.putInt("listType", 5)
                                categoryDetailFragment.arguments = bundle
                                AppUtils.openFragment(context, categoryDetailFragment)
                                return
                            }
                            context.startActivity(intent)
                        }

                        "CategorySiteList" -> {
                            // Unlike Sites, any non-null categoryID opens the fragment here, even
                            // an empty string. Only a null ID falls back to the redirect URL.
                            if (link.categoryID != null) {
                                val categoryDetailFragment = SiteListingFragment2()
                                val bundle = Bundle()
                                bundle.putString("categoryName", "")
                                bundle.putString("categoryId", link.categoryID)
                                bundle.putInt("listType", 5)
                                categoryDetailFragment.arguments = bundle
                                AppUtils.openFragment(context, categoryDetailFragment)
                                return
                            }
                            dismissHomeProgress()
                            AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                        }

                        "Newsletter", "Employee-newsletter" -> {
                            // The newsletter screen gets utm_source as its screenName, or "" when
                            // there are no tracking details.
                            var source = ""
                            val trackingDetails = link.trackingDetails
                            if (trackingDetails != null && trackingDetails.utm_source != null) {
                                source = trackingDetails.utm_source!!
                            }
                            val newsLetterID = link.newsLetterID
                            // A valid newsletter ID opens that newsletter directly and ends the
                            // routing. Without one, only subNavigation decides what opens.
                            if (AppUtils.isValidText(newsLetterID)) {
                                context.startActivity(
                                    Intent(context, DetailActivity_All::class.java)
                                        .putExtra("contentType", "NewsLetter")
                                        .putExtra("comingFromLink", true).putExtra("screenName", source)
                                        .putExtra("deliverySystemType", link.deliverySystemType)
                                        .putExtra("NewsLetterID", newsLetterID)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                                return
                            }
                            // Only a subNavigation of "Newsletters", in any case, opens the
                            // newsletter list through the home screen. Any other value opens
                            // nothing.
                            val subNavigation: String? = link.subNavigation
                            if (subNavigation!!.equals("Newsletters", ignoreCase = true)) {
                                context.startActivity(
                                    Intent(context, Home_BaseActivity::class.java)
                                        .putExtra("comingfrom", "NewslettersLink")
                                        .putExtra("comingFromLink", true)
                                )
                            }
                        }

                        "ProfileDetail" -> {
                            // Checks run in priority order: the current user's own peopleID, any
                            // other peopleID, then userID, and finally the redirect URL. The first
                            // match opens its screen and returns.
                            var source = ""
                            val peopleID: String? = link.peopleID
                            val userID: String? = link.userID
                            val trackingDetails = link.trackingDetails
                            // Only the presence of utm_source matters here. Its value is not
                            // copied, and the screen name becomes the fixed "newsletter".
                            if (trackingDetails != null && trackingDetails.utm_source != null) {
                                source = "newsletter"
                            }
                            // The current user's ID is compared without regard to case, so a link
                            // to oneself opens the self profile rather than the other-profile
                            // view.
                            if (peopleID != null && peopleID.equals(
                                    config.AppConfig.getCurrentUserPeopleId(),
                                    ignoreCase = true
                                )
                            ) {
                                context.startActivity(
                                    Intent(context, DetailActivity_All::class.java)
                                        .putExtra("contentType", "SelfProfile")
                                        .putExtra("comingFromLink", true).putExtra("screenName", source)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                                return
                            }
                            if (peopleID != null && !peopleID.isEmpty()) {
                                context.startActivity(
                                    Intent(context, DetailActivity_All::class.java)
                                        .putExtra("peopleId", peopleID).putExtra("comingFromLink", true)
                                        .putExtra("contentType", "OtherProfile").putExtra("screenName", source)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                                return
                            }
                            // userID is sent under the same "peopleId" key as a peopleID, with the
                            // extra comingFrom = "contentFeed".
                            if (userID != null && !userID.isEmpty()) {
                                context.startActivity(
                                    Intent(context, DetailActivity_All::class.java)
                                        .putExtra("peopleId", userID).putExtra("comingFromLink", true)
                                        .putExtra("comingFrom", "contentFeed")
                                        .putExtra("contentType", "OtherProfile").putExtra("screenName", source)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                                return
                            }
                            dismissHomeProgress()
                            AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                        }

                        "PeopleList", "People" ->
                            context.startActivity(
                                Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity")
                                    .putExtra("comingFromLink", true).putExtra("loadPeopleList", true)
                            )

                        "Favorites" -> {
                            // Maps subNavigation to a tab index without regard to case: Sites 0,
                            // People 1, Content 2, Feed 3, Files 4. A missing or unknown value
                            // adds no tab extra, so the screen uses its own default tab.
                            val subNavigation = link.subNavigation
                            val intent = Intent(context, Home_BaseActivity::class.java)
                                .putExtra("comingfrom", "SplashActivity").putExtra("comingFromLink", true)
                                .putExtra("loadFavListing", true)
                            if (subNavigation != null) {
                                if (subNavigation.equals("Sites", ignoreCase = true)) {
                                    intent.putExtra("tab", 0)
                                } else if (subNavigation.equals("People", ignoreCase = true)) {
                                    intent.putExtra("tab", 1)
                                } else if (subNavigation.equals("Content", ignoreCase = true)) {
                                    intent.putExtra("tab", 2)
                                } else if (subNavigation.equals("Feed", ignoreCase = true)) {
                                    intent.putExtra("tab", 3)
                                } else if (subNavigation.equals("Files", ignoreCase = true)) {
                                    intent.putExtra("tab", 4)
                                }
                            }
                            context.startActivity(intent)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                        }

                        "Events" -> {
                            // isSelfOrEmptyPeople opens the redirect URL itself when it returns
                            // false. Here a null peopleID gives false, while "" or the current
                            // user's ID opens the events list.
                            if (isSelfOrEmptyPeople(
                                    context,
                                    link.peopleID,
                                    link.redirectURL,
                                    isComingFromDeeplink
                                )
                            ) {
                                context.startActivity(
                                    Intent(context, Home_BaseActivity::class.java)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true).putExtra("loadEvents", true)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                            }
                        }

                        "MustReads" -> {
                            // Same self-or-empty gate as Events. Another person's ID goes to the
                            // redirect URL rather than the must-read list.
                            if (isSelfOrEmptyPeople(
                                    context,
                                    link.peopleID,
                                    link.redirectURL,
                                    isComingFromDeeplink
                                )
                            ) {
                                context.startActivity(
                                    Intent(context, Home_BaseActivity::class.java)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true).putExtra("loadMustRead", true)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                            }
                        }

                        "Campaigns" ->
                            context.startActivity(
                                Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SocialCampaignLink")
                                    .putExtra("comingFromLink", true)
                            )

                        "HomeFeed" ->
                            context.startActivity(
                                Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity")
                                    .putExtra("comingFromLink", true).putExtra("loadHomeFeed", true)
                            )

                        "FeedDetail" ->
                            context.startActivity(
                                Intent(context, FeedBaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity")
                                    .putExtra("comingFromLink", true).putExtra("isComingFromDeeplink", fromDeeplink)
                                    .putExtra("contentType", "FeedComment")
                                    .putExtra("feedId", link.feedID)
                            )

                        "FileDetail" -> {
                            // A file link needs a non-empty fileID. Type 2 uses its own
                            // DetailActivity_All. Without an ID, the file-unavailable message is
                            // shown instead of the redirect URL.
                            val fileID = link.fileID
                            if (fileID != null && fileID.length > 0) {
                                // Each app type opens the file in its own detail screen.
                                val fileScreen = if (AppHelper.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java
                                    else DetailActivity_All::class.java
                                context.startActivity(
                                    Intent(context, fileScreen)
                                        .putExtra("contentType", "FileDetail")
                                        .putExtra("context", link.contentType)
                                        .putExtra("fileid", link.fileID)
                                        .putExtra("context", link.provider)
                                        .putExtra("Directory", link.directory)
                                        .putExtra("SiteID", link.siteID).putExtra("location", "")
                                        .putExtra("comingFromLink", true).putExtra("rootDirectory", "")
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                                return
                            }
                            dismissHomeProgress()
                            AppUtils.showFileUnavailable(context)
                        }

                        "ContentDetail" -> {
                            // moderateCore is passed to every content detail screen as
                            // showApprovreject.
                            val isNative = link.moderateCore
                            val contentID: String? = link.contentID
                            val contentType: String? = link.contentType
                            // Needs a non-empty contentID and a non-null contentType. Failing
                            // either goes to the redirect URL at the end of this branch.
                            if (contentID != null && contentID.length > 0 && contentType != null) {
                                if (fromDeeplink) {
                                    val tracker = AnalyticsTracker.getInstance()
                                    // Only deep-link calls log a content referral, with the source
                                    // "email_link".
                                    AnalyticsTracker.logContentReferral(contentID, contentType, "email_link", "")
                                }
                                // A blank siteID is sent as "" so the detail screens always get a
                                // string.
                                val siteId: String? = if (AppUtils.isValidText(link.siteID)) {
                                    link.siteID
                                } else {
                                    ""
                                }
                                // An empty contentType is handled apart from a null one and goes
                                // straight to the redirect URL.
                                if (contentType.isEmpty()) {
                                    dismissHomeProgress()
                                    AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                                    return
                                }
                                val trackingDetails = link.trackingDetails
                                // When utm_source is present, screenName stays "newsletter" for
                                // every content type below.
                                val hasUtmSource = trackingDetails != null && trackingDetails.utm_source != null
                                if (contentType.equals("Event", ignoreCase = true)) {
                                    if (!hasUtmSource) {
                                        // Without utm_source, screenName is "deeplink" for a deep
                                        // link and "event" otherwise; Album, Page and Blog follow
                                        // the same pattern with their own names.
                                        screenName = if (fromDeeplink) "deeplink" else "event"
                                    }
                                    context.startActivity(
                                        Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "EventDetail")
                                            .putExtra("showApprovreject", isNative)
                                            .putExtra("fromDeeplink", fromDeeplink).putExtra("comingFromLink", true)
                                            .putExtra("contentId", link.contentID)
                                            .putExtra("siteid", siteId).putExtra("screenName", screenName)
                                    )
                                    finishHomeIfNeeded(context, isComingFromDeeplink)
                                    return
                                }
                                if (contentType.equals("Album", ignoreCase = true)) {
                                    if (!hasUtmSource) {
                                        screenName = if (fromDeeplink) "deeplink" else "album"
                                    }
                                    // Album links start with an empty mediaId, so the album opens
                                    // without a preselected item.
                                    context.startActivity(
                                        Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "AlbumDetail")
                                            .putExtra("showApprovreject", isNative)
                                            .putExtra("mediaId", "").putExtra("fromDeeplink", fromDeeplink)
                                            .putExtra("comingFromLink", true)
                                            .putExtra("contentId", link.contentID)
                                            .putExtra("siteid", siteId).putExtra("screenName", screenName)
                                    )
                                    finishHomeIfNeeded(context, isComingFromDeeplink)
                                    return
                                }
                                if (contentType.equals("Page", ignoreCase = true)) {
                                    if (!hasUtmSource) {
                                        screenName = if (fromDeeplink) "deeplink" else "page"
                                    }
                                    context.startActivity(
                                        Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "PageDetail")
                                            .putExtra("showApprovreject", isNative)
                                            .putExtra("fromDeeplink", fromDeeplink)
                                            .putExtra("contentId", link.contentID)
                                            .putExtra("comingFromLink", true).putExtra("siteid", siteId)
                                            .putExtra("screenName", screenName)
                                    )
                                    finishHomeIfNeeded(context, isComingFromDeeplink)
                                    return
                                }
                                // Blog matches three spellings without regard to case. Any other
                                // content type ends here with no screen and no redirect.
                                if (!contentType.equals("Blog", ignoreCase = true)
                                    && !contentType.equals("Blogpost", ignoreCase = true)
                                    && !contentType.equals("blog_post", ignoreCase = true)
                                ) {
                                    return
                                }
                                if (!hasUtmSource) {
                                    screenName = if (fromDeeplink) "deeplink" else "blog"
                                }
                                // Unlike the event, album and page intents, the blog intent sends
                                // no siteid.
                                context.startActivity(
                                    Intent(context, DetailActivity_All::class.java)
                                        .putExtra("contentType", "BlogDetail")
                                        .putExtra("showApprovreject", isNative)
                                        .putExtra("fromDeeplink", fromDeeplink).putExtra("comingFromLink", true)
                                        .putExtra("contentId", link.contentID)
                                        .putExtra("screenName", screenName)
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                                return
                            }
                            dismissHomeProgress()
                            AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                        }

                        "GlobalSearch" -> {
                            // topicName is preferred over term. Only when neither is valid does
                            // the link fall back to the redirect URL.
                            if (AppUtils.isValidText(link.topicName)) {
                                AppUtils.openGlobalSearch(context, link.topicName)
                            } else if (AppUtils.isValidText(link.term)) {
                                AppUtils.openGlobalSearch(context, link.term)
                            } else {
                                dismissHomeProgress()
                                AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                            }
                        }

                        "Topic" -> {
                            // Topic links search by term alone and ignore topicName.
                            val term: String? = link.term
                            if (term != null && term.length > 0) {
                                AppUtils.openGlobalSearch(context, link.term)
                            } else {
                                dismissHomeProgress()
                                AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                            }
                        }

                        "Notifications", "Notification" ->
                            context.startActivity(
                                Intent(context, Home_BaseActivity::class.java)
                                    .putExtra("comingfrom", "SplashActivity")
                                    .putExtra("comingFromLink", true).putExtra("loadNotificationTab", true)
                            )

                        "CategoryPageList" -> {
                            val siteID: String? = link.siteID
                            val categoryID: String? = link.categoryID
                            // The category page list needs both IDs non-empty. One missing goes to
                            // the redirect URL.
                            if (siteID != null && siteID.length > 0 && categoryID != null && categoryID.length > 0) {
                                AppUtils.openFragment(
                                    context,
                                    v8.CategoryIntentFactory.newInstance(siteID, categoryID, "")
                                )
                            } else {
                                dismissHomeProgress()
                                AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                            }
                        }

                        "ContentFeed" -> {
                            context.startActivity(
                                Intent(context, FeedBaseActivity::class.java)
                                    .putExtra("contentType", "ContentFeedItem")
                                    .putExtra("comingFromLink", true).putExtra("isComingFromDeeplink", fromDeeplink)
                                    .putExtra("feedId", link.feedID)
                            )
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                        }

                        "SiteFeed" -> {
                            // A site feed needs a siteID or a chatterGroupId. With neither, the
                            // call returns silently without a redirect. Either ID alone is enough,
                            // and both are sent even when one is null.
                            val siteID: String? = link.siteID
                            if (siteID == null || siteID.length <= 0) {
                                val chatterGroupId: String? = link.chatterGroupId
                                if (chatterGroupId == null || chatterGroupId.length <= 0) {
                                    return
                                }
                            }
                            val intent = Intent(context, SiteDetailBase_Activity::class.java)
                                .putExtra("siteId", link.siteID)
                                .putExtra("chatterGroupId", link.chatterGroupId)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("comingfrom", "SplashActivity")
                                .putExtra("comingFromLink", true)
                                .putExtra("site_source", "deeplink")
                                .putExtra("loadFavListing", true)
                            // Tab 5 with siteLinkName "feed" makes the site screen open on its
                            // feed.
                            intent.putExtra("tab", 5)
                            intent.putExtra("siteLinkName", "feed")
                            context.startActivity(intent)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                        }

                        "SiteDetail" -> {
                            // Same ID rule as SiteFeed, but missing IDs fall back to the redirect
                            // URL here.
                            val subNavigation = link.subNavigation
                            val trackingDetails = link.trackingDetails
                            if (trackingDetails != null && trackingDetails.utm_source != null) {
                                siteSource = "newsletter"
                            }
                            val siteID: String? = link.siteID
                            if (siteID == null || siteID.length <= 0) {
                                val chatterGroupId: String? = link.chatterGroupId
                                if (chatterGroupId == null || chatterGroupId.length <= 0) {
                                    dismissHomeProgress()
                                    AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                                    return
                                }
                            }
                            val intent = Intent(context, SiteDetailBase_Activity::class.java)
                                .putExtra("siteId", link.siteID)
                                .putExtra("chatterGroupId", link.chatterGroupId)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("comingfrom", "SplashActivity").putExtra("site_source", siteSource)
                                .putExtra("comingFromLink", true).putExtra("loadFavListing", true)
                            // subNavigation is matched without regard to case and sent in fixed
                            // spelling, so "QUESTIONS" becomes "Questions" and "Dashboard" becomes
                            // "dashboard". Unknown values send no siteLinkName.
                            if (subNavigation != null) {
                                if (subNavigation.equals("dashboard", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "dashboard")
                                } else if (subNavigation.equals("about", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "about")
                                } else if (subNavigation.equals("content", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "content")
                                } else if (subNavigation.equals("Questions", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "Questions")
                                } else if (subNavigation.equals("file", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "file")
                                } else if (subNavigation.equals("pages", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "pages")
                                } else if (subNavigation.equals("events", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "events")
                                } else if (subNavigation.equals("albums", ignoreCase = true)) {
                                    intent.putExtra("siteLinkName", "albums")
                                }
                            }
                            context.startActivity(intent)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                        }

                        "Video" -> {
                            // The video opens in the file-detail screen as native_video. videoId
                            // is preferred over subNavigation, and with neither the screen gets no
                            // fileid.
                            val intent = Intent(context, DetailActivity_All::class.java)
                            if (AppUtils.isValidText(link.videoId)) {
                                intent.putExtra("fileid", link.videoId)
                            } else if (AppUtils.isValidText(link.subNavigation)) {
                                intent.putExtra("fileid", link.subNavigation)
                            }
                            intent.putExtra("contentType", "FileDetail")
                            intent.putExtra("context", "native_video")
                            context.startActivity(intent)
                        }

                        "Orgchart", "OrgChart" -> context.startActivity(
                            Intent(context, DetailActivity_All::class.java).putExtra("contentType", "Orgchart")
                                .putExtra("peopleId", link.peopleID)
                        )

                        "QuestionDetail" -> {
                            // Without a valid questionId nothing opens, and the progress indicator
                            // is not dismissed.
                            if (AppUtils.isValidText(link.questionId)) {
                                context.startActivity(
                                    Intent(context, QuestionDetailActivity::class.java)
                                        .putExtra("siteId", link.siteID)
                                        .putExtra("questionId", link.questionId)
                                        .putExtra("coming_form", "deeplink")
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                            }
                        }

                        "AnswerDetail" -> {
                            // Answer links reuse the question screen and add answerId, which may
                            // be null. Only questionId is required.
                            if (AppUtils.isValidText(link.questionId)) {
                                context.startActivity(
                                    Intent(context, QuestionDetailActivity::class.java)
                                        .putExtra("siteId", link.siteID)
                                        .putExtra("questionId", link.questionId)
                                        .putExtra("answerId", link.answerId)
                                        .putExtra("coming_form", "deeplink")
                                )
                                finishHomeIfNeeded(context, isComingFromDeeplink)
                            }
                        }

                        "Survey" -> {
                            // A single survey needs a valid surveyInstanceID. Without one nothing
                            // opens; the Surveys case below opens the survey list instead.
                            if (AppUtils.isValidText(link.surveyInstanceID)) {
                                context.startActivity(
                                    Intent(context, PulseSurveyActivity::class.java)
                                        .putExtra("contentId", link.surveyInstanceID)
                                        .putExtra("mix_panel_source", "deeplink")
                                )
                            }
                        }

                        "Surveys" ->
                            context.startActivity(
                                Intent(context, PulseSurveyActivity::class.java)
                                    .putExtra("coming_form", "surveyListingLink")
                                    .putExtra("mix_panel_source", "deeplink")
                            )

                        "Recognition", "Rewards-store" -> CommonUtils.openDeepLink(link, context)

                        else -> {
                            // Any landing view not listed above, including a known one spelled in
                            // another case, goes to the redirect URL.
                            dismissHomeProgress()
                            AppUtils.openRedirectUrl(context, link.redirectURL, isComingFromDeeplink)
                        }
                    }
                } else {
                    // External links are handled in order: mailto through ACTION_VIEW, URLs that
                    // AppUtils counts as internal inside the app, then anything else through
                    // ACTION_VIEW. A null linkURL opens nothing.
                    if (link != null && link.linkType != null && link.linkType
                            .equals("External", ignoreCase = true)
                    ) {
                        if (fromDeeplink) {
                            logEmailLinkEvent(link.landingView, link.linkType)
                        }
                        val mExternallinkURL: String? = link.linkURL
                        if (mExternallinkURL != null && mExternallinkURL.startsWith("mailto")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(mExternallinkURL))
                            context.startActivity(intent)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                            return
                        }
                        if (mExternallinkURL != null && AppUtils.isInternalUrl(mExternallinkURL)) {
                            AppUtils.openInternalUrl(context, mExternallinkURL)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                            return
                        }
                        if (mExternallinkURL != null) {
                            val uri = Uri.parse(mExternallinkURL)
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(uri)
                            context.startActivity(intent)
                            finishHomeIfNeeded(context, isComingFromDeeplink)
                        }
                        return
                    }
                    // A Target link applies its offset only when offsetTop is positive. A zero or
                    // negative offset, or a missing or unknown linkType, leaves the call with no
                    // effect.
                    if (link != null && link.linkType != null && link.linkType
                            .equals("Target", ignoreCase = true) && link.offsetTop > 0
                    ) {
                        targetOffset!!.offsetValue(link.offsetTop)
                    }
                }
            } catch (ex: Exception) {
                // The indicator is dismissed before logging so a failed link does not leave the
                // home screen showing progress.
                dismissHomeProgress()
                logging.Logger.logException(ex)
                ex.printStackTrace()
            }
        }

        /**
         * Reads the boolean meta-data entry from the manifest and caches it after a successful
         * lookup. A missing key returns false and caches false.
         */
        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            val cachedValue = perfLogcatEnabled
            if (cachedValue != null) {
                return cachedValue
            }
            return try {
                val appInfo =
                    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // ApplicationInfo.metaData is null when the manifest declares no meta-data. The
                // getBoolean call then throws NullPointerException, which the second catch turns
                // into false without caching.
                val value = appInfo.metaData.getBoolean("firebase_performance_logcat_enabled", false)
                perfLogcatEnabled = value
                value
            } catch (ignored: PackageManager.NameNotFoundException) {
                J2.PerfLogger.getInstance().debug("No perf logcat meta data found " + ignored.message)
                false
            } catch (ignored: NullPointerException) {
                J2.PerfLogger.getInstance().debug("No perf logcat meta data found " + ignored.message)
                false
            }
        }

        /**
         * First requires callingUid to own the Google Play services package, through
         * checkAppOpsAllowed. It then loads that package's info and accepts it when isGoogleSigned
         * passes with false. Otherwise it needs isGoogleSigned with true and areTestKeysAllowed to
         * both pass. Every failed step returns false.
         */
        @JvmStatic
        fun isGmsSignatureValid(callingUid: Int, context: Context): Boolean {
            if (checkAppOpsAllowed(context, "com.google.android.gms", callingUid)) {
                val packageManager: PackageManager = context.packageManager
                val info: PackageInfo?
                try {
                    // A missing package ends the check with false rather than an exception. The
                    // log line is written only when its tag is loggable at that level.
                    info = packageManager.getPackageInfo("com.google.android.gms", 64)
                } catch (ignored: PackageManager.NameNotFoundException) {
                    if (Log.isLoggable("UidVerifier", 3)) {
                        Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false")
                    }
                    return false
                }
                val verifier = n1.GoogleSignatureVerifier.getInstance(context)
                if (info == null) {
                    return false
                }
                if (!n1.GoogleSignatureVerifier.isGoogleSigned(info, false)) {
                    if (!n1.GoogleSignatureVerifier.isGoogleSigned(info, true)) {
                        return false
                    }
                    if (!n1.TestKeyChecker.areTestKeysAllowed(verifier.context as Context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun isNotNullAndNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

        /**
         * Whitespace-only text counts as blank, so "  " gives false while " a " gives true.
         */
        @JvmStatic
        fun isNotBlankString(value: String?): Boolean {
            return value != null && !value.isBlank()
        }

        /**
         * True when bits 32 through 39 are all zero. For example, 0x00FF_FFFF_FFFF gives true,
         * while 0x01_0000_0000 gives false.
         */
        @JvmStatic
        fun isUpperBitsClear(bits: Long): Boolean {
            val colorSpaces = K.ColorSpaces.all
            return (bits and 0xff00000000L) == 0L
        }

        /**
         * Rejects null, "" and the text "null" in any case, so "NULL" gives false. A lone space
         * gives true.
         */
        @JvmStatic
        fun isValidNonNullString(value: String?): Boolean {
            return !(value == null || value.length <= 0 || value.equals("null", ignoreCase = true))
        }

        /**
         * Returns true only when the "cn.google" feature is present and the API level is R or
         * above. Both feature lookups are cached in companion fields after the first call.
         */
        @JvmStatic
        fun isWatchOrCnDevice(context: Context): Boolean {
            val packageManager: PackageManager = context.packageManager
            if (isWatchDevice == null) {
                isWatchDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
            }
            isWatchDevice!!
            if (hasCnGoogleFeature == null) {
                hasCnGoogleFeature = context.packageManager.hasSystemFeature("cn.google")
            }
            return hasCnGoogleFeature!! && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        }

        /**
         * Shifts each bound by the offset and clamps at 0, leaving Int.MAX_VALUE (unbounded)
         * maxima as they are. Width 10..100 with offsetX -20 becomes 0..80. Because both bounds
         * move by the same amount before clamping, max never drops below min, so createConstraints
         * does not throw here.
         */
        @JvmStatic
        fun offsetConstraints(constraints: Long, offsetX: Int, offsetY: Int): Long {
            val minWidth = (K.LayoutConstraints.getMinWidth(constraints) + offsetX).coerceAtLeast(0)
            val maxWidth = K.LayoutConstraints.getMaxWidth(constraints)
            val offsetMaxWidth = if (maxWidth != Int.MAX_VALUE) {
                (maxWidth + offsetX).coerceAtLeast(0)
            } else {
                maxWidth
            }
            val minHeight = (K.LayoutConstraints.getMinHeight(constraints) + offsetY).coerceAtLeast(0)
            val maxHeight = K.LayoutConstraints.getMaxHeight(constraints)
            return createConstraints(
                minWidth,
                offsetMaxWidth,
                minHeight,
                if (maxHeight != Int.MAX_VALUE) (maxHeight + offsetY).coerceAtLeast(0) else maxHeight
            )
        }

        // Bits 1 and 2 of the mask replace the offsets with 0.
        @JvmStatic
        fun offsetConstraintsDefault(constraints: Long, offsetX: Int, offsetY: Int, mask: Int): Long {
            // With mask 3, both offsets become 0, so the constraints are rebuilt unchanged. With
            // mask 1, only the horizontal offset is dropped.
            return offsetConstraints(
                constraints,
                if ((mask and 1) != 0) 0 else offsetX,
                if ((mask and 2) != 0) 0 else offsetY
            )
        }

        /**
         * ORs the float's raw 32 bits into the low half of packedValue. Callers must pass a
         * packedValue whose low 32 bits are zero, as packUnitValue does; otherwise the bits mix.
         * 0.5f adds 0x3F000000.
         */
        @JvmStatic
        fun packFloatBits(value: Float, packedValue: Long): Long {
            val token = packedValue or (java.lang.Float.floatToIntBits(value).toLong() and 0xFFFFFFFFL)
            val colorSpaces = K.ColorSpaces.all
            return token
        }

        /**
         * The field's header must give size 4, or ParseException is thrown. Any non-zero int reads
         * as true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, field: Int): Boolean {
            validateHeaderSize(parcel, field, 4)
            return parcel.readInt() != 0
        }

        /**
         * A size of 0 stands for null and reads nothing. Otherwise, after the binder is read, the
         * position jumps to start + size, whatever the read used, so the next field starts in the
         * right place.
         */
        @JvmStatic
        fun readStrongBinder(parcel: Parcel, field: Int): IBinder? {
            val size = readHeaderSize(parcel, field)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(start + size)
            return binder
        }

        /**
         * The header size must be exactly 4, so a field written as a long is rejected rather than
         * half read.
         */
        @JvmStatic
        fun readInt(parcel: Parcel, field: Int): Int {
            validateHeaderSize(parcel, field, 4)
            return parcel.readInt()
        }

        /**
         * The header size must be exactly 8 before the long is read.
         */
        @JvmStatic
        fun readLong(parcel: Parcel, field: Int): Long {
            validateHeaderSize(parcel, field, 8)
            return parcel.readLong()
        }

        /**
         * Checks run in order: widths, then heights, then negative minima. (0, -1, 0, 0) fails on
         * width first. Int.MAX_VALUE is accepted as a maximum and stands for no bound in the
         * helpers above.
         */
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            if (maxWidth < minWidth) {
                throw IllegalArgumentException("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (maxHeight < minHeight) {
                throw IllegalArgumentException("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (minWidth < 0 || minHeight < 0) {
                throw IllegalArgumentException(
                    StringBuilder("minWidth(").append(minWidth).append(") and minHeight(").append(minHeight).append(") must be >= 0").toString()
                )
            }
            return K.LayoutConstraints.pack(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Size 0 reads as null. Any other size must be exactly 8, checked through validateSize
         * after the header is read, so a size of 4 throws ParseException.
         */
        @JvmStatic
        fun readLongObject(parcel: Parcel, field: Int): Long? {
            val size = readHeaderSize(parcel, field)
            if (size == 0) {
                return null
            }
            validateSize(parcel, size, 8)
            return parcel.readLong()
        }

        // Bits 2 and 8 of the mask replace the maximums with Int.MAX_VALUE.
        @JvmStatic
        fun createMaxConstraintsDefault(maxWidth: Int, maxHeight: Int, mask: Int): Long {
            // With mask 10 (bits 2 and 8), both maxima become Int.MAX_VALUE, giving fully
            // unbounded constraints from 0.
            return createConstraints(
                0,
                if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth,
                0,
                if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight
            )
        }

        // The size sits in the upper 16 bits of the header unless they are all set.
        @JvmStatic
        fun readHeaderSize(parcel: Parcel, field: Int): Int {
            // Header 0x0008_0005 gives size 8 from its upper half, and its low 16 bits are not
            // used here. Header 0xFFFF_0005 instead reads the size from the next int, moving the
            // parcel position by 4.
            return if ((field and 0xffff.inv()) != -65536) {
                (field shr 16) and 0xffff
            } else {
                parcel.readInt()
            }
        }

        /**
         * Puts high in the upper 32 bits and low in the lower 32. (1, -1) gives 0x1_FFFF_FFFF.
         * Without the mask, a negative low would sign-extend and overwrite every upper bit.
         */
        @JvmStatic
        fun packIntPair(high: Int, low: Int): Long {
            val zero = K.IntOffsets.ZERO
            return (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)
        }

        /**
         * Values outside the Int range saturate instead of wrapping. 3_000_000_000 gives
         * Int.MAX_VALUE, where a plain toInt would give -1_294_967_296.
         */
        @JvmStatic
        fun toIntClamped(v: Long): Int {
            return if (v > 2147483647L) {
                Int.MAX_VALUE
            } else if (v < -2147483648L) {
                Int.MIN_VALUE
            } else {
                v.toInt()
            }
        }

        @JvmStatic
        fun requireNonNull(any: Any?, message: String) {
            if (any == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Builds the analytics bundle through putUserIdAndValue with the landing page. linkType is
         * added as contentType only when it is not empty. The event name is passed through
         * EventNameFormatter before logging.
         */
        @JvmStatic
        fun logEmailLinkEvent(landingPage: String?, linkType: String?) {
            AnalyticsTracker.getInstance()
            val bundle = Bundle()
            androidx.compose.ui.text.font.k_2.putUserIdAndValue(bundle, "user_id", "linkType", landingPage)
            val debug = com.oblalin.aurora.commons.utils.TimeUtils.isDebug
            if (com.oblalin.aurora.commons.utils.AppUtils.isNonEmpty(linkType)) {
                bundle.putString("contentType", linkType)
            }
            analytics.AnalyticsManager.instance.analytics.logEvent(
                app.settings2.EventNameFormatter.format("EVENT_EMAIL_LINK"),
                bundle
            )
        }

        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * A non-empty URL loads through Picasso into the circle view. A null or empty URL loads a
         * fixed default address instead, so the view always gets a load request.
         */
        @JvmStatic
        fun loadAvatar(imageView: CircleImageView, avatarUrl: String?) {
            if (avatarUrl != null && avatarUrl.length != 0) {
                com.oblalin.aurora.zeus.utils.AppUtils.loadImage(
                    avatarUrl,
                    imageView.context,
                    imageView,
                    imageloader.ImageLoaderProvider.getPicasso()
                )
                return
            }
            com.oblalin.aurora.zeus.utils.AppUtils.loadImage(
                "https://intranet.example",
                imageView.context,
                imageView,
                imageloader.ImageLoaderProvider.getPicasso()
            )
        }

        @JvmStatic
        fun checkAppOpPermission(context: Context, permission: String): Int {
            // The permission and app-op checks below apply to this process's own pid and uid, not
            // to a caller's.
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // A denied permission returns before any app-op lookup.
            val permissionCheck: Int = context.checkPermission(permission, pid, uid)
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                return PermissionChecker.PERMISSION_DENIED
            }
            // A permission with no app-op attached is granted by the permission check alone.
            val op = androidx.core.app.AppOpsManagerCompat.permissionToOp(permission) ?: return PermissionChecker.PERMISSION_GRANTED
            // When the context gives no package name, the first package owned by the uid is used.
            // A uid with no packages is denied.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return PermissionChecker.PERMISSION_DENIED
                }
                packageName = packages[0]
            }
            val currentUid = Process.myUid()
            val currentPackageName = context.packageName
            var wrappedMode: Int
            if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
                // On API 29 and later the calling uid is checked first. Only when that mode is
                // allowed is the op checked again for this process's own uid.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    wrappedMode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
                    if (wrappedMode == AppOpsManager.MODE_ALLOWED) {
                        wrappedMode = appOpsManager.checkOpNoThrow(op, uid, context.opPackageName)
                    }
                } else {
                    // Before API 29, noteProxyOpNoThrow both checks the op and records it as used
                    // on behalf of the named package.
                    wrappedMode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(
                        op,
                        packageName!!
                    )
                }
            } else {
                wrappedMode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(
                    op,
                    packageName!!
                )
            }
            // Any mode other than MODE_ALLOWED maps to PERMISSION_DENIED_APP_OP, which keeps it
            // apart from the PERMISSION_DENIED used for a denied permission.
            return if (wrappedMode != AppOpsManager.MODE_ALLOWED) PermissionChecker.PERMISSION_DENIED_APP_OP else PermissionChecker.PERMISSION_GRANTED
        }

        /**
         * A null URL reaches Glide as a null model, so the normal URL path is skipped. Loads that
         * take longer than 60000 ms, that is one minute, time out.
         */
        @JvmStatic
        fun loadImage(photoContainerView: AspectRatioImageView, photoUrl: String?) {
            val photoUri = if (photoUrl != null) {
                android.net.Uri.parse(photoUrl)
            } else {
                null
            }
            com.bumptech.glide.Glide.with(photoContainerView.context).load(photoUri)
                .timeout(60000).into(photoContainerView)
        }

        /**
         * A NaN value fails both comparisons and comes back as NaN. Example: clampFloat(1.5f, 0f,
         * 1f) gives 1f.
         */
        @JvmStatic
        fun clampFloat(value: Float, minValue: Float, maxValue: Float): Float {
            return if (value < minValue) {
                minValue
            } else if (value > maxValue) {
                maxValue
            } else {
                value
            }
        }

        /**
         * Only content that AppUtils.hasContent accepts is shown. The history is cleared so back
         * navigation does not return to an earlier document, and the base URL lets relative links
         * and resources resolve. Empty content hides the view with GONE.
         */
        @JvmStatic
        fun loadHtmlContent(webView: AdvancedWebView, webContent: String?) {
            if (com.oblalin.aurora.zeus.utils.AppUtils.hasContent(webContent)) {
                webView.clearHistory()
                webView.setVisibility(View.VISIBLE)
                webView.loadDataWithBaseURL(
                    UserPrefs.getBaseUrl(),
                    com.oblalin.aurora.zeus.utils.AppUtils.buildHtml(webContent, UserPrefs.getBaseUrl()),
                    "text/html",
                    "utf-8",
                    UserPrefs.getBaseUrl()
                )
                return
            }
            webView.setVisibility(View.GONE)
        }

        @JvmStatic
        fun clampInt(value: Int, minValue: Int, maxValue: Int): Int {
            // When minValue is greater than maxValue, whichever test matches first wins. (5, 10,
            // 3) gives 10, while (12, 10, 3) gives 3.
            return if (value < minValue) minValue else (if (value > maxValue) maxValue else value)
        }

        // True when the link targets the current user or no one; otherwise falls back to the redirect URL.
        @JvmStatic
        fun isSelfOrEmptyPeople(
            context: Context,
            peopleId: String?,
            redirectUrl: String?,
            fromHome: Boolean
        ): Boolean {
            // A null peopleId is not treated as empty and takes the redirect path. "" or the
            // current user's ID, compared without regard to case, returns true without opening
            // anything.
            if (peopleId != null && (peopleId.isEmpty() || peopleId.equals(
                    config.AppConfig.getCurrentUserPeopleId(),
                    ignoreCase = true
                ))
            ) {
                return true
            }
            // fromHome plays the role of isComingFromDeeplink here: it controls both the progress
            // dismissal and the redirect flag.
            if (fromHome && context is Home_BaseActivity) {
                context.dismissProgress()
            }
            AppUtils.openRedirectUrl(context, redirectUrl, fromHome)
            return false
        }

        /**
         * Reads the width from the upper 32 bits and the height from the lower 32, and clamps each
         * into the matching range. Width 150 within 0..100 becomes 100. coerceIn throws when a
         * minimum exceeds its maximum, which createConstraints prevents.
         */
        @JvmStatic
        fun coerceInPacked(constraints: Long, packedSize: Long): Long {
            return com.google.firebase.b_2.packSize(
                (packedSize shr 32).toInt().coerceIn(
                    K.LayoutConstraints.getMinWidth(constraints),
                    K.LayoutConstraints.getMaxWidth(constraints)
                ),
                (packedSize and 0xFFFFFFFFL).toInt().coerceIn(
                    K.LayoutConstraints.getMinHeight(constraints),
                    K.LayoutConstraints.getMaxHeight(constraints)
                )
            )
        }

        @JvmStatic
        fun androidx.fragment.app.FragmentActivity.showToast(text: String) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * Each bound of other is clamped into current's range on the same axis, so the result
         * always fits inside current. Current width 0..100 and other width 50..200 give 50..100.
         */
        @JvmStatic
        fun coerceConstraints(current: Long, other: Long): Long {
            val currentMinWidth = K.LayoutConstraints.getMinWidth(current)
            val currentMaxWidth = K.LayoutConstraints.getMaxWidth(current)
            val currentMinHeight = K.LayoutConstraints.getMinHeight(current)
            val currentMaxHeight = K.LayoutConstraints.getMaxHeight(current)
            return createConstraints(
                K.LayoutConstraints.getMinWidth(other).coerceIn(currentMinWidth, currentMaxWidth),
                K.LayoutConstraints.getMaxWidth(other).coerceIn(currentMinWidth, currentMaxWidth),
                K.LayoutConstraints.getMinHeight(other).coerceIn(currentMinHeight, currentMaxHeight),
                K.LayoutConstraints.getMaxHeight(other).coerceIn(currentMinHeight, currentMaxHeight)
            )
        }

        /**
         * Skips a field's payload without reading it. With the long header form, readHeaderSize
         * has already consumed the size int, so the skip starts right after it.
         */
        @JvmStatic
        fun skipField(parcel: Parcel, field: Int) {
            val size = readHeaderSize(parcel, field)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun coerceInHeight(value: Int, constraints: Long): Int {
            // Clamps into the height range of the constraints, for example 300 within 0..200 gives
            // 200.
            return value.coerceIn(
                K.LayoutConstraints.getMinHeight(constraints),
                K.LayoutConstraints.getMaxHeight(constraints)
            )
        }

        @JvmStatic
        fun openImageChooser(activity: Activity) {
            // Setting an empty VmPolicy replaces the process-wide VM policy with one that detects
            // nothing. The change lasts after this method returns, not just for this chooser.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            val chooserTitle = activity.getString(2131953223)
            val extraIntents = ArrayList<Intent>()
            activity.getPackageManager()
            val packageName = activity.packageName
            // The camera may be used if the manifest does not request it or the permission is granted.
            var cameraPermissionRequested = false
            try {
                // Looks for CAMERA among the manifest's requested permissions. If it is declared,
                // the runtime grant decides; if it is not, the camera intent can be used without a
                // grant.
                val requestedPermissions =
                    activity.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
                if (requestedPermissions != null && requestedPermissions.size > 0) {
                    for (permission in requestedPermissions) {
                        if (permission.equals(Manifest.permission.CAMERA, ignoreCase = true)) {
                            cameraPermissionRequested = true
                            break
                        }
                    }
                }
            } catch (error: PackageManager.NameNotFoundException) {
                logging.Logger.logException(error)
            }
            // If the package lookup fails, cameraPermissionRequested stays false and the camera is
            // allowed.
            val shouldAddCamera = !cameraPermissionRequested ||
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

            // The camera entry appears only when cameraEnabled is true and the camera is allowed.
            // If cameraEnabled is true but the permission is denied, the list stays empty.
            if (shouldAddCamera && cameraEnabled) {
                val capturedImageUri = getPickImageUri(activity)
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (capturedImageUri != null) {
                    // The camera writes to the shared pick-image file.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri)
                }
                extraIntents.add(captureIntent)
            }

            // The gallery entry allows a single image and grants read access to the returned URI.
            if (!cameraEnabled) {
                val selectIntent = Intent()
                selectIntent.setType("image/*")
                selectIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                selectIntent.setAction(Intent.ACTION_GET_CONTENT)
                // The receiver can read the returned content URI.
                selectIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                extraIntents.add(selectIntent)
            }

            // The candidate taken by getFromEnd becomes the chooser's main intent, the last list
            // entry is removed, and the rest are offered as initial intents. With one candidate,
            // the extras end up empty. With none, the chooser wraps a blank Intent.
            val baseIntent = if (extraIntents.isEmpty()) {
                Intent()
            } else {
                val initialIntent = StringUtils.getFromEnd(extraIntents, 1) as Intent
                extraIntents.removeAt(extraIntents.size - 1)
                initialIntent
            }

            val chooserIntent = Intent.createChooser(baseIntent, chooserTitle)
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                extraIntents.toArray(arrayOfNulls<Parcelable>(extraIntents.size))
            )
            // The result comes back to the activity with request code 200. A camera capture is
            // written to the shared pick-image file rather than returned in the result data.
            activity.startActivityForResult(chooserIntent, 200)
        }

        @JvmStatic
        fun coerceInWidth(value: Int, constraints: Long): Int {
            // Clamps into the width range of the constraints, for example -5 within 0..100 gives
            // 0.
            return value.coerceIn(
                K.LayoutConstraints.getMinWidth(constraints),
                K.LayoutConstraints.getMaxWidth(constraints)
            )
        }

        /**
         * AppOpsManager.checkPackage throws SecurityException when the uid does not own the
         * package, and that becomes false. A null app-ops service throws NullPointerException,
         * which is not caught.
         */
        @JvmStatic
        fun checkAppOpsAllowed(context: Context, packageName: String, uid: Int): Boolean {
            val appOpsProvider = AppOpsProvider.from(context)
            return try {
                val appOpsService =
                    appOpsProvider.context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                        ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
                appOpsService.checkPackage(uid, packageName)
                true
            } catch (ignored: SecurityException) {
                false
            }
        }

        @JvmStatic
        fun readBundle(parcel: Parcel, field: Int): Bundle? {
            // Size 0 stands for null. After reading, the position moves to start + size so the
            // next field lines up, whatever the bundle read used.
            val size = readHeaderSize(parcel, field)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return bundle
        }

        /**
         * Must run before the field readers. It reads the marker int, requires a fixed value in
         * its low 16 bits, and returns the position where the object ends. The caller passes that
         * end to validateObjectEnd once the fields are read.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val marker = parcel.readInt()
            val typedObjectSize = readHeaderSize(parcel, marker)
            val start = parcel.dataPosition()
            if ((marker and 0xffff).toChar() != '\u4f45') {
                throw ParseException(
                    "Expected object header. Got 0x" + Integer.toHexString(marker),
                    parcel
                )
            }
            val end = typedObjectSize + start
            // end < start catches negative sizes and int overflow. Start 100 with size 0x7FFFFFFF
            // wraps negative and throws, as does any end past dataSize.
            if (end < start || end > parcel.dataSize()) {
                throw ParseException(
                    "Size read is invalid start=" + start + " end=" + end,
                    parcel
                )
            }
            return end
        }

        @JvmStatic
        fun createFontFamilyResolver(context: Context): androidx.compose.ui.text.font.FontFamily.Resolver {
            // The Android font loader with the configuration's fontWeightAdjustment (API 31 and later; 0 before).
            return androidx.compose.ui.text.font.createFontFamilyResolver(context)
        }

        @JvmStatic
        fun fromStyleValue(value: Int): Int {
            // Values 0..2 map to 1..3. Anything else, such as 7 or -1, returns the default 1.
            val values = intArrayOf(1, 2, 3)
            var index = 0
            while (index < 3) {
                val element = values[index]
                if (element - 1 == value) {
                    return element
                }
                index += 1
            }
            return 1
        }

        @JvmStatic
        fun <T : Parcelable> readParcelable(parcel: Parcel, field: Int, creator: Parcelable.Creator<T>): T? {
            // Size 0 stands for null and the creator is not called. Otherwise the position moves
            // to start + size after createFromParcel, so the creator reading too much or too
            // little does not shift later fields.
            val size = readHeaderSize(parcel, field)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = creator.createFromParcel(parcel)
            parcel.setDataPosition(start + size)
            return result
        }

        /**
         * Index 5 with size 5 throws "index (5) must be less than size (5)". A negative size with
         * a non-negative index throws IllegalArgumentException instead. A negative index is
         * reported without checking the size.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException(StringUtils.appendInt("negative size: ", size))
                }
                message = content.ContentDocumentUtils.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = content.ContentDocumentUtils.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun readString(parcel: Parcel, field: Int): String? {
            // Size 0 stands for null, which keeps it apart from an empty string. The position is
            // then set to the field's end.
            val size = readHeaderSize(parcel, field)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val value = parcel.readString()
            parcel.setDataPosition(start + size)
            return value
        }

        /**
         * Used where the size is known from elsewhere, as in readLongObject. A 4-byte field where
         * 8 is expected gives "Expected size 8 got 4 (0x4)".
         */
        @JvmStatic
        fun validateSize(parcel: Parcel, actual: Int, expected: Int) {
            if (actual != expected) {
                val hexValue = Integer.toHexString(actual)
                throw ParseException(
                    StringUtils.concat(
                        "Expected size " + expected + " got " + actual + " (0x",
                        hexValue,
                        ")"
                    ),
                    parcel
                )
            }
        }

        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, field: Int, creator: Parcelable.Creator<T>): Array<T>? {
            // Size 0 stands for a null array. Otherwise the position moves to the field's end
            // after createTypedArray.
            val size = readHeaderSize(parcel, field)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val typedArray = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return typedArray
        }

        @JvmStatic
        fun fromAlignmentValue(value: Int): Int {
            // Values 0..5 map to 1..6. Any other value returns the default 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            var index = 0
            while (index < 6) {
                val element = values[index]
                if (element - 1 == value) {
                    return element
                }
                index += 1
            }
            return 1
        }

        // The first 32 hex chars are skipped, the next 32 are the IV and the rest is the ciphertext.
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun decryptAesText(encryptedHexText: String, keySeedText: String): String {
            // A text shorter than 64 characters makes substring throw
            // StringIndexOutOfBoundsException. The IV is 32 hex characters, so 16 bytes.
            val ivHex = encryptedHexText.substring(32, 64)
            val ivBytes = parseHexBytes(ivHex)
            val ciphertextHex = encryptedHexText.substring(64)
            val ciphertextBytes = parseHexBytes(ciphertextHex)

            // The key is not the digest bytes. It is the UTF-8 bytes of the first 32 lowercase hex
            // characters of the seed's SHA-256, so 32 ASCII bytes, which selects AES-256.
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(keySeedText.toByteArray(Charsets.UTF_8))
            val keyHex = buildString {
                for (byte in digest.digest()) {
                    val value = byte.toInt() and 0xff
                    // Pads single-digit values so every byte gives two characters. 0x0a becomes
                    // "0a" rather than "a", keeping the 32-character cut aligned.
                    if (value < 16) {
                        append('0')
                    }
                    append(Integer.toHexString(value))
                }
            }

            val secretKeySpec = SecretKeySpec(keyHex.substring(0, 32).toByteArray(Charsets.UTF_8), "AES")
            // With NoPadding, the ciphertext must be a multiple of 16 bytes, that is 32 hex
            // characters, or doFinal throws IllegalBlockSizeException. Any padding bytes in the
            // plaintext stay in the returned string.
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))
            val outputBytes = cipher.doFinal(ciphertextBytes)
            return String(outputBytes, StandardCharsets.UTF_8)
        }

        @JvmStatic
        fun validateHeaderSize(parcel: Parcel, field: Int, expectedSize: Int) {
            // Decodes the header size and throws ParseException unless it equals expectedSize.
            // Example: a field of size 8 read as an int gives "Expected size 4 got 8 (0x8)".
            val actualSize = readHeaderSize(parcel, field)
            if (actualSize != expectedSize) {
                val hexValue = Integer.toHexString(actualSize)
                throw ParseException(
                    StringUtils.concat(
                        "Expected size " + expectedSize + " got " + actualSize + " (0x",
                        hexValue,
                        ")"
                    ),
                    parcel
                )
            }
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Same layout and key derivation as decryptAesText, but parses through hexToBytes, which
         * behaves the same as parseHexBytes, so both methods give the same result for the same
         * input.
         */
        fun decryptHexAesText(encryptedHexText: String, keySeedText: String): String {
            val ivHex = encryptedHexText.substring(32, 64)
            val ivBytes = hexToBytes(ivHex)
            val cipherHex = encryptedHexText.substring(64)
            val cipherBytes = hexToBytes(cipherHex)

            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(keySeedText.toByteArray(Charsets.UTF_8))
            val keyHex = buildString {
                for (byte in digest.digest()) {
                    val unsigned = byte.toInt() and 0xff
                    if (unsigned < 16) {
                        append('0')
                    }
                    append(Integer.toHexString(unsigned))
                }
            }

            val keySpec = SecretKeySpec(keyHex.substring(0, 32).toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(ivBytes))
            val plainBytes = cipher.doFinal(cipherBytes)
            return String(plainBytes, StandardCharsets.UTF_8)
        }

        @JvmStatic
        fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
            // The message depends on which bound failed. (2, 1, 5) gives "end index (1) must not
            // be less than start index (2)", and (-1, 3, 5) reports the start index as negative.
            if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
                throw IndexOutOfBoundsException(
                    if (startIndex < 0 || startIndex > size) {
                        outOfBoundsMessage(startIndex, size, "start index")
                    } else if (endIndex < 0 || endIndex > size) {
                        outOfBoundsMessage(endIndex, size, "end index")
                    } else {
                        content.ContentDocumentUtils.format(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(endIndex),
                            Integer.valueOf(startIndex)
                        )
                    }
                )
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun delayCoroutine(delay: Delay, lastPrefetchTasksJob: Long) {
            // A zero or negative delay returns without suspending, so no continuation is
            // scheduled.
            if (lastPrefetchTasksJob <= 0L) {
                return
            }
            // Suspends until the Delay resumes the continuation after the given time. Because the
            // coroutine is cancellable, cancelling the caller ends the wait early with
            // CancellationException.
            suspendCancellableCoroutine<Unit> { cont ->
                delay.scheduleResumeAfterDelay(lastPrefetchTasksJob, cont)
            }
        }

        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, description: String): String {
            // A negative index is reported first. Otherwise a negative size throws
            // IllegalArgumentException rather than building a message.
            if (index < 0) {
                return content.ContentDocumentUtils.format("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(StringUtils.appendInt("negative size: ", size))
            }
            return content.ContentDocumentUtils.format(
                "%s (%s) must not be greater than size (%s)",
                description,
                index,
                size
            )
        }

        @JvmStatic
        fun validateObjectEnd(parcel: Parcel, expectedObjectEnd: Int) {
            // The position must match the end from readObjectHeader exactly. Stopping short of it
            // throws just as reading past it does.
            if (parcel.dataPosition() != expectedObjectEnd) {
                throw ParseException(
                    StringUtils.appendInt("Overread allowed size end=", expectedObjectEnd),
                    parcel
                )
            }
        }

        @JvmStatic
        fun equalsNullable(left: Any?, right: Any?): Boolean {
            // The identity check covers both arguments being null. A non-null left then uses its
            // own equals, and a null left with a non-null right gives false.
            if (left === right) {
                return true
            }
            return left != null && left == right
        }

        @JvmStatic
        fun intEquals(left: Int, right: Int): Boolean {
            return left == right
        }

        @JvmStatic
        fun finishHomeIfNeeded(context: Context, finishHome: Boolean) {
            // Finishes only a HomeBaseActivity, a type separate from the Home_BaseActivity whose
            // progress is dismissed in openLinkFromPayload.
            if (finishHome && context is HomeBaseActivity) {
                context.finish()
            }
        }

        @JvmStatic
        fun assertionMessage(message: String?, expected: String?, actual: String?): String {
            // ("sizes", "3", "4") gives "sizes expected:<3> but was:<4>". A null or empty message
            // drops the prefix, and null values print as "null".
            val prefix = if (message != null && message.length > 0) "$message " else ""
            return "${prefix}expected:<$expected> but was:<$actual>"
        }

        /**
         * Same two-characters-per-byte parsing and errors as hexToBytes. decryptAesText uses this
         * copy for its IV and ciphertext.
         */
        @JvmStatic
        fun parseHexBytes(hex: String): ByteArray {
            require(hex.length % 2 == 0) {
                "Input string must contain an even number of characters"
            }
            val bytes = ByteArray(hex.length / 2)
            val chars = hex.toCharArray()
            for (index in chars.indices step 2) {
                val i = index / 2
                val hexByte = StringBuilder(2).append(chars[index]).append(chars[index + 1]).toString()
                bytes[i] = hexByte.toInt(16).toByte()
            }
            return bytes
        }

        /** A string that is neither null nor empty. */
        @JvmStatic
        fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()
    }
}
