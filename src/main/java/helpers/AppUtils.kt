/*
 * Collects app-wide helpers in a companion object, and makes the class itself serve several small
 * interfaces: an RxJava scheduler provider, a Firebase component factory, an OkHttp push observer
 * and a mapper from notification settings to cards. The companion helpers fall into groups:
 * building screen fragments and their argument bundles, publishing feed click events through a
 * lazily created shared dispatcher, validating and building OkHttp headers and other HTTP pieces,
 * decoding, downscaling, rotating and saving images, and routing deep links to activities. Shared
 * state lives in static fields: two separate singleton slots filled by getInstance and init, the
 * preferences opened by init, and the Picasso instance kept in ImageRequest. The image-saving
 * helpers call the decoding helpers, which call rotateBitmap, and buildHeaders runs each pair
 * through checkHeaderName and checkHeaderValue.
 */
package helpers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback

import androidx.compose.runtime.snapshots.q_2
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.mapper.BaseMapper
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Mentions
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Topics
import com.oblalin.aurora.commons.model.profile_settings.BrowserNotificationResult
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.ImageRequest
import com.oblalin.aurora.commons.utils.spans.SharedPost
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.recognition_hub.dashboard.activity.NominationDetailsActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.TreeSet

import okhttp3.CipherSuite
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.PushObserver

import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject

import app.analytics.AnalyticsTracker
import appcontext.AppContextHolder
import config.ServerConfig
import app.core.FeedEventDispatcher
import exif.ExifHelper
import http.HeaderUtils
import logging.Logger
import app.notification.NotificationCardModel
import app.notification.NotificationExpandedCardModel
import app.events2.AppSettings
import text.StringHelper
import util.ListUtils
import validation.StringValidator
import app.inflate.ViewUtils

/**
 * Instances hold no fields. getInstance and init each keep an instance in a different static slot,
 * so the two calls can hand out different objects.
 */
class AppUtils : CreationExtras.Key<Any>, PushObserver, ComponentFactory<Any>, BaseMapper<Any, Any>, BaseSchedulerProvider {

    companion object {

        /** The owner's view model of the given class, built by the factory on first use. */
        @JvmStatic
        fun <T : androidx.lifecycle.ViewModel> getViewModel(
            owner: androidx.lifecycle.ViewModelStoreOwner,
            factory: androidx.lifecycle.ViewModelProvider.Factory,
            type: kotlin.reflect.KClass<T>
        ): T = extensions.getViewModel(owner, factory, type)

        /** The fragment's own view model of the given class. */
        @JvmStatic
        fun <T : androidx.lifecycle.ViewModel> getFragmentViewModel(
            fragment: androidx.fragment.app.Fragment,
            factory: androidx.lifecycle.ViewModelProvider.Factory,
            type: kotlin.reflect.KClass<T>
        ): T = extensions.getViewModel(fragment, factory, type)

        /** The view model of the given class shared by the fragment's activity. */
        @JvmStatic
        fun <T : androidx.lifecycle.ViewModel> getRequiredActivityViewModel(
            fragment: androidx.fragment.app.Fragment,
            factory: androidx.lifecycle.ViewModelProvider.Factory,
            type: kotlin.reflect.KClass<T>
        ): T = extensions.getViewModel(fragment.requireActivity(), factory, type)

        /**
         * Delegates to the AppUtils class in package app.settings2, which shares only its simple
         * name with this one. isNotBlankString and isValidValue below delegate there as well.
         */
        @JvmStatic
        fun getBrandColor(): Int = app.settings2.AppUtils.getBrandColor()

        /** [text] with its first letter in upper case ("gift cards" -> "Gift cards"). */
        @JvmStatic
        fun capitalizeFirst(text: String): String = text.replaceFirstChar { it.titlecase() }

        /** True when [text] holds something other than blanks. */
        @JvmStatic
        fun isNotEmptyString(text: String?): Boolean = !text.isNullOrBlank()

        /** The signed-in user's people id, or "" before sign-in. */
        @JvmStatic
        fun getCurrentPeopleId(): String = session.UserSession.getPeopleId() ?: ""

        /** The signed-in user's people id, or null before sign-in. */
        @JvmStatic
        fun getPeopleId(): String? = session.UserSession.getPeopleId()

        /** A page detail fragment (page, blog or album content) with the arguments the page screen reads. */
        @JvmStatic
        fun createPageDetailFragment(
            fromNotification: Boolean, contentType: String, contentId: String?, title: String?,
            toShowApproveReject: Boolean, albumMediaId: String?, screenName: String?, siteId: String,
            messageId: String, fromPageNotification: Boolean
        ): com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment {
            // Unlike newPageDetailFragment, this leaves PageDetailFragment.currentContentId
            // untouched and accepts a null contentId.
            val fragment = com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment()
            fragment.arguments = android.os.Bundle().apply {
                putString("contentId", contentId)
                putString("contentType", contentType)
                putString("title", title)
                putString("siteId", siteId)
                putBoolean("fromNotification", fromNotification)
                putBoolean("fromPageNotification", fromPageNotification)
                putString("albumMediaId", albumMediaId)
                putBoolean("toShowApproveReject", toShowApproveReject)
                putString("message_id", messageId)
                // Nullable strings are stored as null entries, except screenName, which is left
                // out entirely when null, so containsKey("screenName") is then false.
                screenName?.let { putString("screenName", it) }
            }
            return fragment
        }

        @JvmStatic
        fun isNotBlankString(value: String?): Boolean = app.settings2.AppUtils.isNotBlankString(value)

        @JvmStatic
        fun isValidValue(value: Any?): Boolean = app.settings2.AppUtils.isValidValue(value)

        /** The org's dark-mode brand colour (zeus org info). */
        @JvmStatic
        fun setDarkPrimaryColor(color: String?) = config.AppConfig.setPrimaryDarkModeColor(color)

        /** The org's feature-flag key: held in the session and kept in secure storage. */
        @JvmStatic
        fun setHarnessKey(harnessKey: String) {
            // Writes the in-memory session copy before the persisted copy, and both use the same
            // "harnessKey" name.
            account.AccountSession.harnessKey = harnessKey
            userprefs.PrefsUtils.putSecureString("harnessKey", harnessKey)
        }

        /**
         * Slot for the lazy singleton that getInstance fills. It is independent of sharedInstance.
         */
        @JvmField
        var helperInstance: AppUtils? = null

        /**
         * Set by the first init call to the private "rl_prefs" preferences, and null until then.
         */
        @JvmField
        var prefs: SharedPreferences? = null

        /**
         * Slot filled only by init. It is separate from helperInstance, so getInstance and init
         * may return different objects.
         */
        @JvmField
        var sharedInstance: AppUtils? = null

        /**
         * Lazily builds one Picasso with an OkHttp3Downloader over CommonUtils.createHttpClient()
         * and stores it in ImageRequest.picasso, so callers share its memory cache and HTTP
         * client.
         */
        @JvmStatic
        val picasso: Picasso
            get() {
                // Double-checked: the unlocked check keeps the common path lock-free, and the
                // second check inside the lock on Picasso's class stops two threads that both saw
                // null from each building an instance.
                if (ImageRequest.picasso == null) {
                    synchronized(Picasso::class.java) {
                        if (ImageRequest.picasso == null) {
                            val picassoBuilder = Picasso.Builder(AppContextHolder.context)
                            val defaultClient = CommonUtils.createHttpClient()
                            picassoBuilder.downloader(OkHttp3Downloader(defaultClient))
                            ImageRequest.picasso = picassoBuilder.build()
                        }
                    }
                }
                // Reads the field again. Only if it is null at this point is a fresh instance
                // built and returned, and that instance is not stored, so no other caller shares
                // it.
                val cached = ImageRequest.picasso
                return cached ?: run {
                    val picassoBuilder = Picasso.Builder(AppContextHolder.context)
                    val defaultClient = CommonUtils.createHttpClient()
                    picassoBuilder.downloader(OkHttp3Downloader(defaultClient)).build()
                }
            }

        @JvmStatic
        fun newPageDetailFragment(fromNotification: Boolean, contentType: String?, contentId: String?, title: String?,
                                  toShowApproveReject: Boolean, albumMediaId: String?, screenName: String?,
                                  siteId: String, messageID: String, fromPageNotification: Boolean): PageDetailFragment {
            // Records the id in the static PageDetailFragment.currentContentId before the fragment
            // exists. The !! makes a null contentId throw NullPointerException here, before any
            // bundle is built.
            PageDetailFragment.currentContentId = contentId!!
            val fragment = PageDetailFragment()
            val bundle = Bundle()
            bundle.putString("contentId", contentId)
            bundle.putString("contentType", contentType)
            bundle.putString("title", title)
            bundle.putString("siteId", siteId)
            bundle.putBoolean("fromNotification", fromNotification)
            bundle.putBoolean("fromPageNotification", fromPageNotification)
            bundle.putString("albumMediaId", albumMediaId)
            bundle.putBoolean("toShowApproveReject", toShowApproveReject)
            bundle.putString("message_id", messageID)
            // As in createPageDetailFragment, a null screen name leaves the key out instead of
            // storing null.
            if (screenName != null) {
                bundle.putString("screenName", screenName)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores both ints under fixed keys. The sfcore variant below takes only param1 and sets
         * no "celebration_days" entry.
         */
        @JvmStatic
        fun newHireAndCelebrationFragment(param1: Int, celebrationDays: Int): HireAndCelebrationFragment {
            val fragment = HireAndCelebrationFragment()
            val bundle = Bundle()
            bundle.putInt("param1", param1)
            bundle.putInt("celebration_days", celebrationDays)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the sfcore package's fragment of the same simple name and puts only "param1" in
         * its arguments.
         */
        @JvmStatic
        fun newSfcoreHireAndCelebrationFragment(param1: Int): com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment {
            val fragment = com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment()
            val bundle = Bundle()
            bundle.putInt("param1", param1)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Does three things in order: publishes a "feedContentClick" intent carrying the Feed,
         * logs a content referral, then records in the app context which listing the click came
         * from.
         */
        @JvmStatic
        fun sendFeedContentClick(item: Feed, feedComingFrom: FeedListingTypes) {
            // The Intent has no action or component. It is only a carrier of extras handed to
            // publishFeedIntent, and this method never starts or broadcasts it.
            val broadcastIntent = Intent()
            broadcastIntent.putExtra("clickType", "feedContentClick")
            // Content item
            broadcastIntent.putExtra("feedData", item)
            // Creates the process-wide dispatcher on first use, with a fresh PublishSubject. An
            // RxJava PublishSubject delivers only to observers already subscribed. This same
            // check-then-create block is repeated in every send method, so whichever one runs
            // first sets the dispatcher up.
            if (FeedEventDispatcher.instance == null) {
                val created = FeedEventDispatcher(0)
                created.subject = PublishSubject.create()
                FeedEventDispatcher.instance = created
            }
            // Re-reads the field into a local so that the null check and the call see the same
            // object.
            val dispatcher = FeedEventDispatcher.instance
            if (dispatcher != null) {
                com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.publishFeedIntent(broadcastIntent, "ZeusFeed", dispatcher)
            }

            // The referral label has only two values: SITE gives "site_feed", and every other
            // listing, including FAVORITE and SEARCH, gives "home_feed".
            val site = if (feedComingFrom == FeedListingTypes.SITE) "site_feed" else "home_feed"

            // Null content passes a null id and type to the referral; the call is not skipped.
            AnalyticsTracker.logContentReferral(item.content?.contentId, item.content?.type, site, "feed_post")

            // A finer mapping than the referral label: five listing types get their own tag, for
            // example CONTENT gives "comment_feed". Any other type leaves comingFrom null, and
            // that null still overwrites the previous value in the app context.
            var comingFrom: String? = null
            when {
                feedComingFrom == FeedListingTypes.SITE -> comingFrom = "site_feed"
                feedComingFrom == FeedListingTypes.HOME -> comingFrom = "home_feed"
                feedComingFrom == FeedListingTypes.FAVORITE -> comingFrom = "favorite_feed"
                feedComingFrom == FeedListingTypes.CONTENT -> comingFrom = "comment_feed"
                feedComingFrom == FeedListingTypes.SEARCH -> comingFrom = "global_search"
            }
            AppContextHolder.context.fromComingFrom = comingFrom
        }

        @JvmStatic
        fun sendFeedMentionSearch(searchTerm: String?) {
            // Publishes a "feedMentionSearch" intent with the raw search term, which may be null.
            // Unlike content clicks, it logs nothing and leaves fromComingFrom alone.
            val broadcastIntent = Intent()
            broadcastIntent.putExtra("clickType", "feedMentionSearch")
            broadcastIntent.putExtra("searchTerm", searchTerm)
            if (FeedEventDispatcher.instance == null) {
                val created = FeedEventDispatcher(0)
                created.subject = PublishSubject.create()
                FeedEventDispatcher.instance = created
            }
            val dispatcher = FeedEventDispatcher.instance
            if (dispatcher != null) {
                com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.publishFeedIntent(broadcastIntent, "ZeusFeed", dispatcher)
            }
        }

        @JvmStatic
        fun sendAuthorSiteClick(sharedData: String?, feedComingFrom: FeedListingTypes) {
            // Wraps the shared data in a SharedPost whose first argument is "people" and whose
            // sixth is sharedData; every other argument is empty.
            val sharedPost = SharedPost("people", "", "", "", "", sharedData, "", "", "")
            val broadcastIntent = Intent()
            broadcastIntent.putExtra("clickType", "feedAuthorSiteClick")
            // Shared content item
            broadcastIntent.putExtra("sharedData", sharedPost)
            // The FeedListingTypes enum value itself is put as the extra, so it travels as a
            // Serializable, which every Kotlin enum is.
            broadcastIntent.putExtra("comingfrom", feedComingFrom)
            if (FeedEventDispatcher.instance == null) {
                val created = FeedEventDispatcher(0)
                created.subject = PublishSubject.create()
                FeedEventDispatcher.instance = created
            }
            val dispatcher = FeedEventDispatcher.instance
            if (dispatcher != null) {
                com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.publishFeedIntent(broadcastIntent, "ZeusFeed", dispatcher)
            }
        }

        @JvmStatic
        fun sendMentionClick(mentionedItem: Mentions, link: String) {
            val broadcastIntent = Intent()
            broadcastIntent.putExtra("clickType", "feedMentionClick")
            // Mentioned item
            broadcastIntent.putExtra("UserAndSiteMention", mentionedItem)
            // Carries both the parsed mention, under "UserAndSiteMention", and the tapped link,
            // under "deep_link", so a receiver has each of them.
            broadcastIntent.putExtra("deep_link", link)
            if (FeedEventDispatcher.instance == null) {
                val created = FeedEventDispatcher(0)
                created.subject = PublishSubject.create()
                FeedEventDispatcher.instance = created
            }
            val dispatcher = FeedEventDispatcher.instance
            if (dispatcher != null) {
                com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.publishFeedIntent(broadcastIntent, "ZeusFeed", dispatcher)
            }
        }

        /**
         * Locks on the companion object, so concurrent first calls build a single instance. init
         * does not take this lock and fills a different slot.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppUtils {
            if (helperInstance == null) {
                helperInstance = AppUtils()
            }
            return helperInstance!!
        }

        /** Swaps a `TLS_` prefix for `SSL_` and the other way round. */
        @JvmStatic
        fun toggleTlsSslPrefix(suite: String): String {
            // Example: "TLS_RSA_WITH_AES_128_CBC_SHA" becomes "SSL_RSA_WITH_AES_128_CBC_SHA", and
            // names with neither prefix come back unchanged. Both prefixes are four characters
            // long, so substring(4) drops exactly the prefix.
            if (suite.startsWith("TLS_")) {
                return "SSL_" + suite.substring(4)
            } else if (suite.startsWith("SSL_")) {
                return "TLS_" + suite.substring(4)
            }
            return suite
        }

        /** Returns the field names listed in all `Vary` headers. */
        @JvmStatic
        fun varyFieldNames(headers: Headers): Set<String> {
            // The set is created only when the first Vary header appears, so with no Vary header
            // nothing is allocated and the shared empty set is returned.
            var result: MutableSet<String>? = null
            var i = 0
            val size = headers.size
            while (i < size) {
                if ("Vary".equals(headers.name(i), ignoreCase = true)) {
                    val value = headers.value(i)
                    if (result == null)
                        // Case-insensitive ordering merges spellings. Headers "Vary:
                        // Accept-Encoding, User-Agent" and "vary: accept-encoding" yield
                        // {Accept-Encoding, User-Agent}, keeping the first spelling seen.
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    // Each comma-separated part is trimmed of surrounding spaces before it is
                    // added.
                    for (varyField in value.split(',')) {
                        result.add(varyField.trim())
                    }
                }
                i++
            }
            return result ?: emptySet()
        }

        /** Reads a non-negative decimal int that fills the rest of the line. */
        @JvmStatic
        @Throws(IOException::class)
        fun readNonNegativeInt(source: BufferedSource): Int {
            try {
                // readDecimalLong takes an optional minus sign and digits, and throws
                // NumberFormatException when there are no digits or the number overflows a long;
                // the catch turns that into IOException.
                val value = source.readDecimalLong()
                // The rest of the line must be empty. "42\n" gives 42, while "42 x\n" fails with
                // the message: expected an int but was "42 x". A missing line break makes
                // readUtf8LineStrict throw EOFException.
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                // The range check runs on the long, so 2147483648, one past Int.MAX_VALUE, is
                // rejected instead of wrapping to a negative int.
                if (value < 0L || value > Int.MAX_VALUE || line.isNotEmpty()) {
                    throw IOException("expected an int but was \"" + value + line + "\"")
                }
                return value.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        /** Returns true if the first bytes of `buffer` look like plain text. */
        @JvmStatic
        fun isPlainTextBuffer(buffer: Buffer): Boolean {
            return try {
                // Only a copy is read, so the caller's buffer keeps its bytes and read position.
                val prefix = Buffer()
                val byteCount = buffer.size
                // At most 64 bytes are copied: a 1000-byte body copies 64, and a 10-byte body
                // copies all 10.
                buffer.copyTo(
                        prefix,
                        0,
                        if (byteCount < 64) byteCount else 64
                )
                // Checks up to 16 code points. At most four UTF-8 bytes each, 16 code points fit
                // within the 64 bytes copied, and a shorter copy stops early at exhaustion.
                for (i in 0..15) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    // Control characters fail the test unless they count as whitespace. Tab, CR
                    // and LF pass, while NUL or ESC makes the result false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (e: EOFException) {
                Logger.logException(e)
                false // Truncated UTF-8 sequence.
            }
        }

        /**
         * Static counterpart of getCipherSuite below, without that method's instance lock. Its
         * result depends only on javaName.
         */
        @JvmStatic
        fun getOrCreateCipherSuite(cipherSuite: AppUtils, javaName: String): CipherSuite {
            // OkHttp keeps its registry private; forJavaName creates and registers the suite.
            return CipherSuite.forJavaName(javaName)
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            // require throws IllegalArgumentException. An empty name is rejected, and so is any
            // character outside 0x21..0x7e, which excludes space, control and non-ASCII
            // characters. For example, "X Id" fails at index 1 with char 0x20.
            require(name.isNotEmpty()) { "name is empty" }
            for (i in 0 until name.length) {
                val c = name[i]
                require(c.code in 0x21..0x7e) {
                    HeaderUtils.format(
                            "Unexpected char %#04x at %d in header name: %s",
                            c.code, i, name
                    )
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                // Values may hold tab and printable ASCII, including space; an empty value passes.
                // For names that HeaderUtils.isSensitiveHeader flags, the failure message leaves
                // the value out, so it is not copied into the exception text.
                require(c == '\t' || c.code in 0x20..0x7e) {
                    (HeaderUtils.format("Unexpected char %#04x at %d in %s value", c.code, i, name)
                            + if (HeaderUtils.isSensitiveHeader(name)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun buildHeaders(vararg namesAndValues: String?): Headers {
            // An odd count fails at once, for example a single "Accept", because names and values
            // must pair up.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // Make a defensive copy and clean it up.
            val cleaned = Array(namesAndValues.size) { i ->
                val item = namesAndValues[i]
                // A null anywhere fails with "Headers cannot be null" before any pair is
                // validated. Trimming means surrounding spaces never reach the checks, so
                // ("Accept", " text/html ") becomes Accept: text/html.
                require(item != null) { "Headers cannot be null" }
                item.trim()
            }
            // Walks the array in steps of 2: index i is the name and i + 1 its value. The value
            // check also gets the name, for its message and its sensitivity test.
            for (i in cleaned.indices step 2) {
                val name = cleaned[i]
                val value = cleaned[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }

            // headersOf keeps the pairs in the given order and allows repeated names.
            return Headers.headersOf(*cleaned)
        }

        @JvmStatic
        fun init(application: Application): AppUtils {
            // Only the first call builds the instance and opens "rl_prefs". Later calls ignore
            // their Application argument, return the stored instance and leave prefs as the first
            // call set it.
            if (sharedInstance == null) {
                val instance = AppUtils()
                prefs = application.getSharedPreferences("rl_prefs", Context.MODE_PRIVATE)
                sharedInstance = instance
            }
            return sharedInstance!!
        }

        @JvmStatic
        fun applyTypeface(paint: Paint, tf: Typeface) {
            val oldStyle: Int
            val typeface = paint.typeface
            // A paint with no typeface counts as style 0, so nothing is faked for it.
            oldStyle = typeface?.style ?: 0

            // want holds the style bits that the paint's current typeface has and tf lacks. For
            // example, current BOLD_ITALIC (3) with tf BOLD (1) gives 3 and not 1 = 2, so only
            // italic is synthesized.
            val want = oldStyle and tf.style.inv()
            if (want and Typeface.BOLD != 0) {
                // Fake bold and skew are only ever switched on here. A paint that already has them
                // keeps them even when want is 0.
                paint.isFakeBoldText = true
            }

            if (want and Typeface.ITALIC != 0) {
                // A negative horizontal skew slants glyphs to the right, imitating italic with an
                // upright font.
                paint.textSkewX = -0.25f
            }

            paint.setTypeface(tf)
        }

        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            // filter=true smooths the resampled pixels. For 90 and 270 degrees the result has its
            // width and height swapped.
            val bmRotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            // recycle frees the source's pixels, so callers must drop every reference to it and
            // keep only the returned bitmap.
            source.recycle()
            return bmRotated
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun decodeUriBitmap(sendUri: Uri): Bitmap? {
            var bitmap: Bitmap?
            val options = BitmapFactory.Options()
            // The first pass only fills options.outWidth and outHeight; no pixels are allocated.
            options.inJustDecodeBounds = true
            // The URI is opened three times in all (bounds, pixels, EXIF) because each read
            // consumes its stream; use closes each stream.
            AppContextHolder.context.getContentResolver().openInputStream(sendUri).use { BitmapFactory.decodeStream(it, null, options) }
            var scale = 1
            var width_tmp = options.outWidth
            var height_tmp = options.outHeight
            // Halves the size while both halves stay at or above 1600. For example, 6400x4800
            // becomes 3200x2400 with scale 2, then stops because 2400/2 is below 1600. An image
            // under 3200 on either side keeps scale 1.
            while (true) {
                if (width_tmp / 2 < 1600.0f || height_tmp / 2 < 1600.0f) {
                    break
                }
                width_tmp /= 2
                height_tmp /= 2
                scale *= 2
            }
            val opts = BitmapFactory.Options()
            // inSampleSize 2 keeps every second pixel in each direction, a quarter of the memory
            // of a full decode.
            opts.inSampleSize = scale
            bitmap = AppContextHolder.context.getContentResolver().openInputStream(sendUri).use { BitmapFactory.decodeStream(it, null, opts) }
            try {
                val exif = AppContextHolder.context.getContentResolver().openInputStream(sendUri).use { ExifHelper(it) }
                val orientation = exif.getOrientation(1)

                // EXIF orientations 6, 3 and 8 become 90, 180 and 270 degree rotations; any other
                // value leaves the bitmap as decoded. If the decode gave null, the !! throws
                // NullPointerException, which the broad catch absorbs, and null is returned.
                when (orientation) {
                    6 -> bitmap = rotateBitmap(bitmap!!, 90)
                    3 -> bitmap = rotateBitmap(bitmap!!, 180)
                    8 -> bitmap = rotateBitmap(bitmap!!, 270)
                }

            } catch (e: Exception) {
                // Without readable orientation data the decoded bitmap is returned as is.
            }

            return bitmap
        }

        /**
         * Decodes a file to at most 1600 px on its longer side, keeping the aspect ratio, then
         * applies EXIF rotation. The result is a new ARGB_8888 bitmap.
         */
        @JvmStatic
        fun decodeScaledBitmap(propsMessage: File): Bitmap? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(propsMessage.absolutePath, options)
            val actualHeight = options.outHeight
            val actualWidth = options.outWidth
            val maxResolution = 1600
            // The ratio is width over height. For example, 4000x3000 gives 1.33, which selects the
            // landscape branch.
            val imgRatio = actualWidth.toFloat() / actualHeight

            val newWidth: Int
            val newHeight: Int
            // Images within 1600 on both sides keep their size. Larger ones get their longer side
            // set to 1600 and the other scaled: 4000x3000 gives 1600x1200, 3000x4000 gives
            // 1200x1600, and 2000x2000 gives 1600x1600.
            if (actualHeight <= maxResolution && actualWidth <= maxResolution) {
                newWidth = actualWidth
                newHeight = actualHeight
            } else if (imgRatio < 1) {
                newWidth = (maxResolution.toFloat() / actualHeight * actualWidth).toInt()
                newHeight = maxResolution
            } else if (imgRatio > 1) {
                newHeight = (maxResolution.toFloat() / actualWidth * actualHeight).toInt()
                newWidth = maxResolution
            } else {
                newWidth = maxResolution
                newHeight = newWidth
            }
            var inSampleSize = 1
            // Power-of-two sampling: the size doubles while half of each original side, divided by
            // it, still covers the target. For 4000x3000 into 1600x1200 the halves are 2000 and
            // 1500; size 1 passes, size 2 gives 750, below 1200, so inSampleSize ends at 2 and the
            // decode yields 2000x1500.
            if (actualHeight > newHeight || actualWidth > newWidth) {
                val halfHeight = actualHeight / 2
                val halfWidth = actualWidth / 2
                inSampleSize = 1
                while (halfHeight / inSampleSize >= newHeight && halfWidth / inSampleSize >= newWidth) {
                    inSampleSize *= 2
                }
            }
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            options.inDither = false
            // inPurgeable and inInputShareable are deprecated and have no effect from Android 5.0
            // on. inTempStorage gives the decoder a 16 KB scratch buffer.
            options.inPurgeable = true
            options.inInputShareable = true
            options.inTempStorage = ByteArray(16 * 1024)
            var bmp: Bitmap? = null
            try {
                // A decode failure is logged and leaves bmp null.
                bmp = BitmapFactory.decodeFile(propsMessage.absolutePath, options)
            } catch (exception: Exception) {
                exception.printStackTrace()
                Logger.logException(exception)
            }

            var scaledBitmap: Bitmap? = null
            try {
                scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            } catch (exception: Exception) {
                exception.printStackTrace()
                Logger.logException(exception)
            }

            // options.outWidth and outHeight now hold the sampled size from the second decode. In
            // the example, ratioX = 1600/2000 = 0.8 and ratioY = 1200/1500 = 0.8.
            val ratioX = newWidth / options.outWidth.toFloat()
            val ratioY = newHeight / options.outHeight.toFloat()
            val middleX = newWidth / 2.0f
            val middleY = newHeight / 2.0f
            val scaleMatrix = Matrix()
            // Scaling is around the canvas centre, and the bitmap is drawn centred on that point,
            // at (-200, -150) for 2000x1500 into 1600x1200. After scaling by 0.8 it exactly covers
            // 0..1600 by 0..1200.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
            val canvas = Canvas(scaledBitmap!!)
            canvas.setMatrix(scaleMatrix)
            canvas.drawBitmap(bmp!!, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))
            // The sampled decode is recycled once drawn, so only scaledBitmap lives on.
            bmp.recycle()
            try {
                // Orientation is read from the original file, because the decoded bitmap carries
                // no EXIF data.
                val exif = ExifHelper(propsMessage.absolutePath)
                val orientation = exif.getOrientation(0)
                val matrix = Matrix()
                if (orientation == 6) {
                    matrix.postRotate(90f)
                } else if (orientation == 3) {
                    matrix.postRotate(180f)
                } else if (orientation == 8) {
                    matrix.postRotate(270f)
                }
                // With no recognised orientation the matrix is the identity, and the copy keeps
                // the pixels as they are. An IOException while reading EXIF is logged and leaves
                // the unrotated scaled bitmap as the result.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.logException(e)
            }

            return scaledBitmap
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveUriAsImage(sendUri: Uri, mType: String?, filePath: String): File {
            var out: FileOutputStream? = null

            try {
                // The output file is opened before decoding, so a failed decode can still leave an
                // empty or partial file at filePath.
                out = FileOutputStream(filePath)

                val bitmap = decodeUriBitmap(sendUri)
                // A type of exactly ".png" writes PNG, which ignores the quality value. Any other
                // type, or null, writes JPEG at quality 80.
                if (mType != null) {
                    when (mType) {
                        ".png" -> bitmap!!.compress(Bitmap.CompressFormat.PNG, 80, out)
                        else -> bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    }
                } else {
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
                }
            } catch (e: Exception) {
                // Every failure, including the NullPointerException from a null bitmap, surfaces
                // as IOException with the original exception as its cause.
                e.printStackTrace()
                throw IOException(e)
            } finally {
                // flush and close run in finally, so the stream is released after both success and
                // failure.
                out?.flush()
                out?.close()
            }

            return File(filePath)

        }

        /**
         * Follows the same flow as saveUriAsImage but reads a File through decodeScaledBitmap, so
         * the saved image is capped at 1600 px per side.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveFileAsImage(mType: String?, filePath: String, propsMessage: File): File {
            var out: FileOutputStream? = null

            try {
                out = FileOutputStream(filePath)
                val photoBitmap = decodeScaledBitmap(propsMessage)
                if (mType != null) {
                    when (mType) {
                        ".png" -> photoBitmap!!.compress(Bitmap.CompressFormat.PNG, 80, out)
                        else -> photoBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    }
                } else {
                    photoBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw IOException(e)
            } finally {
                out?.flush()
                out?.close()
            }

            return File(filePath)
        }

        @JvmStatic
        fun imageExtension(contentType: String?): String {
            // Matches substrings of the content type: "image/gif" gives ".gif", "image/png" gives
            // ".png", and null or anything else, such as "image/webp", gives ".jpeg". gif is
            // tested before png.
            var extension = ".jpeg"
            if (contentType != null) {
                if (contentType.contains("gif")) {
                    extension = ".gif"
                } else if (contentType.contains("png")) {
                    extension = ".png"
                } else {
                    extension = ".jpeg"
                }
            } else {
                extension = ".jpeg"
            }
            return extension
        }

        @JvmStatic
        fun millisToDate(millis: Long?): Date? {
            // Null maps to null in both directions, and millisToDate(dateToMillis(d)) gives back a
            // Date equal to d.
            return if (millis == null) null else Date(millis)
        }

        @JvmStatic
        fun dateToMillis(date: Date?): Long? {
            return date?.time
        }

        @JvmStatic
        fun findMentionByLink(linkUrl: String, data: ArrayList<Feed>?, position: Int): Mentions? {
            // A null or empty list, or a negative or out-of-range position, returns null instead
            // of throwing.
            if (data == null || data.isEmpty() || position < 0 || data.size <= position) {
                return null
            }
            val post = data[position]
            post.run {
                // Returns the first mention whose non-null id occurs anywhere in the link;
                // mentions without an id never match. Because this is containment, not equality, a
                // short id can match inside a longer one.
                return listOfMentions?.firstOrNull { mentions ->
                    mentions.id?.let { linkUrl.contains(it) } ?: false
                }
            }
        }

        @JvmStatic
        fun findTopicByLink(linkUrl: String, data: ArrayList<Feed>?, position: Int): Topics? {
            if (data == null || data.isEmpty() || position < 0 || data.size <= position) {
                return null
            }
            val post = data[position]
            post.run {
                // Same rule as for mentions: the first topic whose non-null topicId is contained
                // in the link, or null when none is.
                return listOfTopics?.firstOrNull { topic ->
                    topic.topicId?.let { linkUrl.contains(it) } ?: false
                }
            }
        }

        @JvmStatic
        fun md5OfUrl(url: HttpUrl): String {
            // Hashes the URL's full string form as UTF-8 and returns the digest as 32 lowercase
            // hex characters, so equal URL strings always give the same value.
            return url.toString().encodeUtf8().md5().hex()
        }

        @JvmStatic
        fun createFormDataPart(name: String, filename: String?, body: RequestBody): MultipartBody.Part {
            // Builds for example form-data; name="file"; filename="a.jpg", with both parts quoted
            // by AuroraHelperUtils.appendQuotedString. A null filename leaves the filename part
            // out.
            val disposition = buildString {
                append("form-data; name=")
                AuroraHelperUtils.appendQuotedString(this, name)

                if (filename != null) {
                    append("; filename=")
                    AuroraHelperUtils.appendQuotedString(this, filename)
                }
            }
            // addUnsafeNonAscii lets a non-ASCII file name through, which Headers.Builder.add
            // would reject.
            val headers = Headers.Builder()
                    .addUnsafeNonAscii("Content-Disposition", disposition)
                    .build()
            // MultipartBody.Part.create rejects headers that carry Content-Type or Content-Length.
            // Only Content-Disposition is set here, and the body supplies its own type.
            return MultipartBody.Part.create(headers, body)
        }

        @JvmStatic
        fun convertLinkToJson(clickedLink: String, wbPlaceHolderWebViewForJavaScript: ObservableWebView) {
            // Calls the page's JavaScript converter with the link as a quoted JS string, a
            // single-space argument and the base host. The returned value goes to
            // ActionValueCallback, which ignores it, so any effect comes from the script itself.
            wbPlaceHolderWebViewForJavaScript.evaluateJavascript(
                    StringHelper.concat(
                            "window.simpplrConvertHrefToJson(", JSONObject.quote(clickedLink), ", ' ', '",
                            StringHelper.replaceAll("/$", StringHelper.replaceAll("(^https?://)", ServerConfig.getBaseUrlInternal(), ""), ""),
                            "');"
                    ),
                    ActionValueCallback<String>()
            )
        }

        @JvmStatic
        fun navigateToLandingView(linkJsonString: LinkJson, context: Context?) {
            val linkJson = linkJsonString
            // landingView is compared case-sensitively and subNavigation case-insensitively.
            // Landing views other than "Recognition" and "Rewards-store" start nothing.
            if (linkJson.landingView == "Recognition") {
                val subNavigation = linkJson.subNavigation
                // A null subNavigation matches none of these checks and falls through to the last
                // branch, the recognition dashboard.
                if (subNavigation.equals("Recognition", ignoreCase = true)) {
                    val intent: Intent
                    // A valid recognitionId opens that award's detail screen; otherwise the home
                    // activity opens on the recognition dashboard with the deep-link extras.
                    if (StringValidator.isValid(linkJson.recognitionId)) {
                        intent = Intent(context, PeerAwardDetailActivity::class.java)
                        intent.putExtra("peerAwardId", linkJson.recognitionId)
                    } else {
                        intent = Intent(context, Home_BaseActivity::class.java)
                        intent.putExtra("comingfrom", "fromDeeplink")
                        intent.putExtra("screenName", "recognitionDashboard")
                        intent.putExtra("comingFromLink", true)
                    }
                    // With a null context the intent is built but nothing is started.
                    context?.startActivity(intent)
                } else if (subNavigation.equals("Nomination_Award_Status", ignoreCase = true) && StringValidator.isValid(linkJson.awardId)) {
                    if (context != null) {
                        val intent = Intent(context, NominationDetailsActivity::class.java)
                        intent.putExtra("awardId", linkJson.awardId)
                        intent.putExtra("comingfrom", "fromDeeplink")
                        context.startActivity(intent)
                    }
                } else if (context != null) {
                    val intent = Intent(context, Home_BaseActivity::class.java)
                    intent.putExtra("comingfrom", "fromDeeplink")
                    intent.putExtra("screenName", "recognitionDashboard")
                    intent.putExtra("comingFromLink", true)
                    context.startActivity(intent)
                }
            } else if (linkJson.landingView == "Rewards-store" && context != null) {
                val intent = Intent(context, Home_BaseActivity::class.java)
                intent.putExtra("comingfrom", "fromDeeplink")
                intent.putExtra("screenName", "recognitionRewardStore")
                intent.putExtra("comingFromLink", true)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun styleFollowingButton(tvFollowCount: CustomTextView_Semibold, followColor: Int) {
            // Builds an outlined rectangle: a 1 dp stroke in followColor, a 2 dp corner radius and
            // a fill colour from resources. The text colour matches the stroke.
            val gD = GradientDrawable()
            gD.gradientType = GradientDrawable.LINEAR_GRADIENT
            gD.setStroke(CommonUtils.dpToPixels(1), followColor)
            gD.setColor(tvFollowCount.context.getColor(2131100528))
            gD.cornerRadius = CommonUtils.dpToPixels(2).toFloat()

            gD.shape = GradientDrawable.RECTANGLE

            tvFollowCount.setBackground(gD)
            tvFollowCount.text = (tvFollowCount.context.resources.getString(2131953924))
            // The "following" tag records the button's current state on the view itself.
            tvFollowCount.tag = "following"
            tvFollowCount.setTextColor(followColor)
        }
    }

    /**
     * Accepts whatever value the evaluated script returns and does nothing with it.
     */
    internal class ActionValueCallback<T> : ValueCallback<T> {
        override fun onReceiveValue(value: T?) {
        }
    }

    /**
     * Returns RxJava's shared computation scheduler, a pool sized to the processor count, for
     * CPU-bound work.
     */
    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    /**
     * Builds the Firebase component by handing the container to the analytics connector
     * registrar's component lambda.
     */
    override fun create(container: ComponentContainer): Any {
        return AnalyticsConnectorRegistrar.`lambda$getComponents$0`(container)
    }

    /**
     * Returns RxJava's shared io scheduler, a growing pool of reused threads meant for blocking
     * work.
     */
    override fun io(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Returns the Android main-thread scheduler, so results observed on it can touch views.
     */
    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    /**
     * Locks on this instance, so concurrent lookups through one AppUtils run one at a time.
     */
    @Synchronized
    fun getCipherSuite(javaName: String): CipherSuite {
        // SSL_ and TLS_ prefixed names are treated as interchangeable; OkHttp's registry (private)
        // caches each suite and its alias.
        return CipherSuite.forJavaName(javaName)
    }

    /**
     * Turns browser notification settings into grouped cards. Each group collects one entry per
     * non-null setting and is added only when it has at least one entry, so the group order is
     * fixed and empty groups never appear. The type argument takes no part in the result.
     */
    override fun mapToAnotherClass(from: Any?, type: String): Any? {
        // A null input returns null. A non-null input of another type throws ClassCastException.
        val source = from as BrowserNotificationResult? ?: return null
        // Every group below is handed this collection in turn, and it is what the method returns.
        val firebaseBrowserListWraper = q_2<NotificationCardModel>()

        //Must read
        var cardItems = ArrayList<NotificationExpandedCardModel>()
        // Each entry pairs the setting's key string with a label resource and the setting's value.
        // The last flag is true for every entry except the reward budget one.
        source.browserMustRead?.let {
            cardItems.add(NotificationExpandedCardModel("browserMustRead", 2131952997, it, true))
        }
        source.browserAlerts?.let {
            cardItems.add(NotificationExpandedCardModel("browserAlerts", 2131951831, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            // Hands the group title resource, its entries and the result collection to
            // ViewUtils.addItem, only when the group is non-empty.
            ViewUtils.addItem(2131953092, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Follows card
        cardItems = ArrayList<NotificationExpandedCardModel>()
        // Each group starts from a new list, so entries from the previous group never carry over.
        source.browserFollowsMe?.let {
            cardItems.add(NotificationExpandedCardModel("browserFollowsMe", 2131953077, it, true))
        }
        source.browserEndorseExpertise?.let {
            cardItems.add(NotificationExpandedCardModel("browserEndorseExpertise", 2131953354, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131953093, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Replies card
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserReplyOnMyPost?.let {
            cardItems.add(NotificationExpandedCardModel("browserReplyOnMyPost", 2131953100, it, true))
        }
        source.browserReplyAfterMe?.let {
            cardItems.add(NotificationExpandedCardModel("browserReplyAfterMe", 2131953099, it, true))
        }
        source.browserReplyOnLikedPost?.let {
            cardItems.add(NotificationExpandedCardModel("browserReplyOnLikedPost", 2131953101, it, true))
        }
        source.browserLikesMyPostOrReply?.let {
            cardItems.add(NotificationExpandedCardModel("browserLikesMyPostOrReply", 2131953079, it, true))
        }
        // For appRole 2, shares-my-post appears only when content notification parity is enabled.
        // For any other role it appears whenever the setting is present.
        if (AppContextHolder.context.appRole == 2) {
            source.browserSharesMyPost?.let {
                if (AppSettings.isContentNotificationParityEnabled()) {
                    cardItems.add(NotificationExpandedCardModel("browserSharesMyPost", 2131953102, it, true))
                }
            }
        } else {
            source.browserSharesMyPost?.let {
                cardItems.add(NotificationExpandedCardModel("browserSharesMyPost", 2131953102, it, true))
            }
        }
        source.browserPostsToMe?.let {
            cardItems.add(NotificationExpandedCardModel("browserPostsToMe", 2131953083, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131953763, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Private site
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserPrivateSiteMembershipResponse?.let {
            cardItems.add(NotificationExpandedCardModel("browserPrivateSiteMembershipResponse", 2131953082, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131952035, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Content updates on sites
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserUpdatesContentSitesFollow?.let {
            cardItems.add(NotificationExpandedCardModel("browserUpdatesContentSitesFollow", 2131953069, it, true))
        }
        source.browserContentValidationRequired?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentValidationRequired", 2131953054, it, true))
        }
        source.browserContentValidationExpired?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentValidationExpired", 2131953053, it, true))
        }
        source.browserContentCommentsOnPublished?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentCommentsOnPublished", 2131953066, it, true))
        }
        source.browserContentQuestion?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentQuestion", 2131953095, it, true))
        }
        source.browserContentAnswer?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentAnswer", 2131953088, it, true))
        }
        source.browserContentLikesSharesOnPublished?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentLikesSharesOnPublished", 2131953080, it, true))
        }
        source.browserContentApprovalRejection?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentApprovalRejection", 2131953070, it, true))
        }
        source.browserContentFeedback?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentFeedback", 2131953051, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131951955, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Event card
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserEventInvite?.let {
            cardItems.add(NotificationExpandedCardModel("browserEventInvite", 2131953379, it, true))
        }
        source.browserEventUpdatesAttending?.let {
            cardItems.add(NotificationExpandedCardModel("browserEventUpdatesAttending", 2131953057, it, true))
        }
        source.browserEventUpdatesAuthoredOrganized?.let {
            cardItems.add(NotificationExpandedCardModel("browserEventUpdatesAuthoredOrganized", 2131953055, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131952990, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Q&A updates
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserQnANewQuestion?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnANewQuestion", 2131953091, it, true))
        }
        source.browserQnAQuestionMention?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnAQuestionMention", 2131953085, it, true))
        }
        source.browserQnAAnswerMention?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnAAnswerMention", 2131953086, it, true))
        }
        source.browserQnAVote?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnAVote", 2131953105, it, true))
        }
        source.browserQnAAnswerApproval?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnAAnswerApproval", 2131953062, it, true))
        }
        source.browserQnANewAnswer?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnANewAnswer", 2131953089, it, true))
        }
        source.browserQnANewApprovedAnswer?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnANewApprovedAnswer", 2131953090, it, true))
        }
        source.browserQnADuplicateQuestion?.let {
            cardItems.add(NotificationExpandedCardModel("browserQnADuplicateQuestion", 2131953106, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131953007, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Campaign card
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserCnIInitiativeStart?.let {
            cardItems.add(NotificationExpandedCardModel("browserCnIInitiativeStart", 2131953381, it, true))
        }
        source.browserCnIInitiativeEnd?.let {
            cardItems.add(NotificationExpandedCardModel("browserCnIInitiativeEnd", 2131953380, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131953382, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Membership, moderation and campaign requests
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserPrivateSiteMembershipRequest?.let {
            cardItems.add(NotificationExpandedCardModel("browserPrivateSiteMembershipRequest", 2131953082, it, true))
        }
        source.browserContentSubmittedForModeration?.let {
            cardItems.add(NotificationExpandedCardModel("browserContentSubmittedForModeration", 2131953070, it, true))
        }
        source.browserSubscriptionRequest?.let {
            cardItems.add(NotificationExpandedCardModel("browserSubscriptionRequest", 2131953058, it, true))
        }
        source.browserCnINewCampaign?.let {
            cardItems.add(NotificationExpandedCardModel("browserCnINewCampaign", 2131953385, it, true))
        }
        source.browserCnIEndCampaign?.let {
            cardItems.add(NotificationExpandedCardModel("browserCnIEndCampaign", 2131953374, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131953103, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Recognition card
        cardItems = ArrayList<NotificationExpandedCardModel>()
        source.browserRecognitionCommentMentions?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionCommentMentions", 2131953084, it, true))
        }
        source.browserRecognitionCheers?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionCheers", 2131953065, it, true))
        }
        source.browserRecognitionComment?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionComment", 2131953067, it, true))
        }
        source.browserRecognitionAwardResults?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionAwardResults", 2131953064, it, true))
        }
        source.browserRecognitionAwardNomination?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionAwardNomination", 2131953063, it, true))
        }
        source.browserRecognitionRecipient?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionRecipient", 2131953096, it, true))
        }
        source.browserRecognitionRecipientManager?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionRecipientManager", 2131953097, it, true))
        }
        source.browserRecognitionManagedAwards?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionManagedAwards", 2131953081, it, true))
        }
        source.browserRecGiftingBalanceRefresh?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecGiftingBalanceRefresh", 2131953129, it, true))
        }
        source.browserRecSpendingBalance?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecSpendingBalance", 2131953136, it, true))
        }
        source.browserRecognitionManager?.let {
            cardItems.add(NotificationExpandedCardModel("browserRecognitionManager", 2131953098, it, true))
        }
        if (ListUtils.isNotEmptyList(cardItems)) {
            ViewUtils.addItem(2131953664, null, cardItems, 12, firebaseBrowserListWraper)
        }

        //Reward card
        val mainPrefs = AppSettings.mainPrefs
        // The reward group needs both the stored reward-flow flag and the recognition hub check.
        // Preference defaults are false, so a missing preference hides the group.
        if (mainPrefs.getBoolean("isRecognitionRewardFlowEnable", false) && AppSettings.isRecognitionHubEnabled()) {
            cardItems = ArrayList<NotificationExpandedCardModel>()
            source.browserRecRewardsBudget?.let {
                // The key string depends on the role: role 2 uses "browserRecRewardsBudget" and
                // others use "browserRecRewardBudget". Its flag is true only when rewards and
                // redemption are both enabled.
                cardItems.add(NotificationExpandedCardModel(
                        if (AppContextHolder.context.appRole == 2) "browserRecRewardsBudget" else "browserRecRewardBudget",
                        2131953134, it,
                        mainPrefs.getBoolean("isRewardEnabled", false) && mainPrefs.getBoolean("isRedemptionEnabled", false)))
            }
            if (ListUtils.isNotEmptyList(cardItems)) {
                val rewardsEnabled = mainPrefs.getBoolean("isRewardEnabled", false) && mainPrefs.getBoolean("isRedemptionEnabled", false)
                // This group is built directly as a NotificationCardModel instead of through
                // addItem. Its second argument repeats the rewards-and-redemption condition.
                firebaseBrowserListWraper.add(NotificationCardModel(2131953135, rewardsEnabled, cardItems, 4))
            }
        }

        //Chat card
        if (AppSettings.isChatEnabled() && mainPrefs.getBoolean("isChatAppEnabled", false)) {
            // Chat entries are built only when the app-level chat check and the isChatAppEnabled
            // preference both hold.
            cardItems = ArrayList<NotificationExpandedCardModel>()
            source.browserChatDirectMessages?.let {
                cardItems.add(NotificationExpandedCardModel("browserChatDirectMessages", 2131953125, it, true))
            }
            source.browserChatGroupMentions?.let {
                cardItems.add(NotificationExpandedCardModel("browserChatGroupMentions", 2131953130, it, true))
            }
            source.browserChatGroupMessages?.let {
                cardItems.add(NotificationExpandedCardModel("browserChatGroupMessages", 2131953131, it, true))
            }
            if (ListUtils.isNotEmptyList(cardItems)) {
                ViewUtils.addItem(2131951921, null, cardItems, 12, firebaseBrowserListWraper)
            }
        }

        // The result can be empty when every setting is null and no flag-gated group applies.
        return firebaseBrowserListWraper
    }

    @Throws(IOException::class)
    override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
        // Skips exactly byteCount bytes so the connection's frame stream stays in sync. Returning
        // true asks OkHttp to cancel the pushed stream.
        source.skip(byteCount.toLong())
        return true
    }

    /**
     * Returning true cancels the pushed stream when its response headers arrive.
     */
    override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
        return true
    }

    /**
     * Returning true cancels a push as soon as its promise arrives, so server pushes are refused.
     */
    override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
        return true
    }

    /**
     * A reset needs no cleanup, because no pushed-stream state is kept.
     */
    override fun onReset(streamId: Int, errorCode: ErrorCode) {
    }
}
