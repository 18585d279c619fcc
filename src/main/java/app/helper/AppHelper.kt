// SlotWriter, Anchor, RecomposeScopeImpl and RecomposeScopeOwner are internal to the Compose
// runtime; attachRecomposeScope below works on them directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.browser.trusted.TrustedWebActivityDisplayMode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeOwner
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import analytics.MixPanelTracker
import app.auth.token.TokenManager
import util.ListUtils
import content.ContentDocumentUtils
import appcontext.AppContextHolder
import app.core.LocaleChangeEventBus
import app.core.SessionHolder
import app.events2.AppSettings
import app.inflate.ViewUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import logging.Logger
import app.network.NetworkCallbackHolder
import app.network.NetworkMonitor
import app.notification.Notification
import app.notification.NotificationCardModel
import app.notification.NotificationExpandedCardModel
import app.prefs.AppPreferences
import app.toast.ToastHideRunnable
import app.ui.getDrawableCompat
import app.ui.setTintColor
import extensions.show
import validation.ValidationUtils
import com.oblalin.aurora.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import com.oblalin.aurora.commons.mapper.BaseMapper
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.model.profile.CoverImageFile
import com.oblalin.aurora.commons.model.profile_settings.EmailNotificationResult
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.networking.interceptor.zeus.HttpLoggingInterceptor
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject

/**
 * Stateless object that implements several library interfaces, so it can be passed wherever a
 * display mode, scheduler provider, network logger, OkHttp authenticator or mapper is expected.
 * The singletons it hands out are held in the instance fields of their own classes, not here.
 */
object AppHelper : TrustedWebActivityDisplayMode, BaseSchedulerProvider, HttpLoggingInterceptor.Logger,
    Authenticator, BaseMapper<Any, Any> {
    /**
     * Shows the screen's own toast row (its tick and message) for two seconds; isError tints the
     * tick red instead of the brand colour.
     */
    @JvmStatic
    fun showCustomToast(isError: Boolean, context: android.content.Context, toastView: android.view.View, tickImage: android.widget.ImageView, messageView: android.widget.TextView, message: String) {
        messageView.text = message
        // The tick is tinted through a colour filter. Errors use Color.RED; otherwise the colour
        // comes from CommonUtils.getBrandColor(), which is read again on every call, so a changed
        // brand colour shows on the next toast.
        tickImage.setColorFilter(if (isError) android.graphics.Color.RED else com.oblalin.aurora.commons.utils.CommonUtils.getBrandColor())
        toastView.visibility = android.view.View.VISIBLE
        // The hide runs on the view's own message queue 2000 ms later. A second call inside that
        // window schedules another hide and does not cancel the first, so the first hide can end
        // the newer toast early.
        toastView.postDelayed({ toastView.visibility = android.view.View.GONE }, 2000)
    }

    /**
     * Sets [owner] as the owner of every recompose scope stored in the slots at the given anchors.
     *
     * @receiver slot writer holding the anchored groups
     * @param scopes anchors of the groups whose scopes are adopted
     * @param owner new owner of the scopes
     */
    @JvmStatic
    fun SlotWriter.attachRecomposeScope(scopes: List<Anchor>, owner: RecomposeScopeOwner) {
        // An empty list skips the loop entirely. The loop reads the size once and indexes the list
        // directly instead of creating an iterator.
        if (scopes.isNotEmpty()) {
            val scopeSize = scopes.size
            for (i in 0 until scopeSize) {
                // Slot 0 of the anchored group; a group without slots gives Composer.Empty. Only
                // a RecomposeScopeImpl result has its owner replaced; any other value is left as it is.
                val scope = slot(scopes[i], 0)
                if (scope is RecomposeScopeImpl) {
                    scope.adoptedBy(owner)
                }
            }
        }
    }

    /**
     * Converts a date string from `MM-dd` format to `dd MMMM` format (e.g., "03-18" becomes "18 March").
     * If parsing fails, returns an empty string.
     *
     * @param dateStr date in `MM-dd` format (e.g., "03-18").
     * @return A string in `dd MMMM` format (e.g., "18 March") on success, null for null input, or an empty string on error.
     */
    @JvmStatic
    fun convertMonthDayToDisplay(dateStr: String?): String? {
        // The pattern includes a year because the code below puts "2000-" in front of the input
        // before parsing. Both formatters take the locale that CommonUtils reports for
        // AppContextHolder.instance, which can differ from the device default.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", CommonUtils.getCurrentLocale(AppContextHolder.instance))
        return try {
            // Null input returns null without parsing. Parsing "03-18" gives 18 March in a fixed
            // leap year, so "02-29" stays valid, and only day and month are printed. The
            // month name follows the current app locale.
            val date: Date? = dateStr?.let { inputFormat.parse("2000-$it") }
            val dateClone: Date? = date?.let { Date(it.time) }
            // Worked example: "03-18" is parsed as "2000-03-18", then printed as day and full
            // month name, giving "18 March" in an English locale. Days are zero-padded, so "03-05"
            // gives "05 March".
            val outputFormat = SimpleDateFormat("dd MMMM", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            dateClone?.let { outputFormat.format(it) }
        } catch (e: Exception) {
            // Any exception, such as a ParseException for "3/18" or for other text that does not
            // fit the pattern, is printed and returns "". That result differs from the null
            // returned for null input, so callers can tell missing input from bad input.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Converts a date string from `dd MMMM` format to `MM-dd` format (e.g., "18 March" becomes "03-18").
     * If parsing fails, returns an empty string.
     *
     * @param dateStr date in `dd MMMM` format (e.g., "18 March").
     * @return A string in `MM-dd` format (e.g., "03-18") on success, null for null input, or an empty string on error.
     */
    @JvmStatic
    fun convertDayMonthToNumeric(dateStr: String?): String? {
        // The day and the month name are parsed against the current app locale. "18 March" parses
        // only when that locale uses English month names; in any other locale it fails and goes to
        // the catch. The pattern has no year, so SimpleDateFormat fills in its default year, but
        // only the month and day are printed.
        val inputFormat = SimpleDateFormat("dd MMMM", CommonUtils.getCurrentLocale(AppContextHolder.instance))
        return try {
            val date: Date? = dateStr?.let { inputFormat.parse(it) }
            val dateClone: Date? = date?.let { Date(it.time) }
            val outputFormat = SimpleDateFormat("MM-dd", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            // Worked example: "18 March" becomes "03-18", and "5 March" becomes "03-05", because
            // the "MM-dd" output pads both parts to two digits.
            dateClone?.let { outputFormat.format(it) }
        } catch (e: Exception) {
            // Parse failures and any other exception are printed and give "". Null input never
            // reaches this point; it returns null.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the app type as an Int. The checks run in order and the first match returns. The
     * demo and not-configured paths return 1 without updating App.applicationCounter. Only the
     * final path loads the saved value.
     */
    @JvmStatic
    fun getAppType(): Int {
            // The "demoLogin" flag in mainPrefs forces type 1 before anything saved under
            // "app_type" is read.
            if (AppSettings.mainPrefs.getBoolean("demoLogin", false)) {
                return 1
            }
            // When ValidationUtils accepts the literal text "null" and AppPreferences reports it
            // is not configured, the result is 1. Stored preferences are not consulted on this
            // path.
            if (ValidationUtils.isValidValue("null") && !AppPreferences.isConfigured()) {
                return 1
            }
            if (AppSettings.mainPrefs.getBoolean("demoLogin", false)) {
                App.applicationCounter = 1
                return App.applicationCounter
            }
            ContentDocumentUtils.validate("null")
            // Final path: reads the value that setAppType writes under "app_type", or 1 if nothing
            // has been saved yet. It is cached in App.applicationCounter before being returned;
            // for example, after setAppType(2) this returns 2.
            App.applicationCounter = AppPreferences.preferences.getInt("app_type", 1)
            return App.applicationCounter
        }

    /**
     * Creates the LocaleChangeEventBus on first access and keeps it in
     * LocaleChangeEventBus.instance; every later access returns that same object. The outer null
     * check skips the lock once the instance exists.
     */
    @JvmStatic
    val eventBus: LocaleChangeEventBus
        get() {
            if (LocaleChangeEventBus.instance == null) {
                synchronized(LocaleChangeEventBus::class.java) {
                    // The second check, inside the class-object lock, stops a thread that was
                    // waiting on the lock from replacing an instance that the thread ahead of it
                    // has just created.
                    if (LocaleChangeEventBus.instance == null) {
                        LocaleChangeEventBus.instance = LocaleChangeEventBus()
                    }
                }
            }
            return LocaleChangeEventBus.instance!!
        }

    /**
     * Same lazy pattern as eventBus, applied to SessionHolder.instance and locking on the
     * SessionHolder class object.
     */
    @JvmStatic
    val sessionHolder: SessionHolder
        get() {
            if (SessionHolder.instance == null) {
                synchronized(SessionHolder::class.java) {
                    if (SessionHolder.instance == null) {
                        SessionHolder.instance = SessionHolder()
                    }
                }
            }
            return SessionHolder.instance!!
        }

    /**
     * Get category key for content type (for analytics events)
     * @param contentType Content type string
     * @return Category key string (content, page, album, blog, video, link_external, event)
     */
    @JvmStatic
    fun  getContentCategoryKey( contentType: String): String {
        // Empty or whitespace-only text, for example "  ", is the only input that yields
        // "content".
        if (contentType.isBlank()) {
            return "content"
        }

        // Matching ignores case, so "PAGE" gives "page" and "Album" gives "album". "blog_post" and
        // "BlogPost" both give "blog". Any other non-blank text, such as "document" or
        // "Blog-Post", falls through to "link_external".
        return when {
            contentType.equals("page", ignoreCase = true) -> "page"
            contentType.equals("album", ignoreCase = true) -> "album"
            contentType.equals("blog_post", ignoreCase = true) || 
            contentType.equals("BlogPost", ignoreCase = true) -> "blog"
            contentType.equals("video", ignoreCase = true) -> "video"
            contentType.equals("event", ignoreCase = true) -> "event"
            else -> "link_external"
        }
    }

    /**
     * Parses dateStr with inputFormat. On success the result is always written in the current app
     * locale's "MMM dd, yyyy" pattern followed by one space, whatever outputFormat is. Example:
     * with inputFormat "yyyy-MM-dd", the text "2000-03-18" gives "Mar 18, 2000 " in English.
     */
    @JvmStatic
    fun  parseAndFormatDate(
        inputFormat: SimpleDateFormat,
        outputFormat: SimpleDateFormat,
        dateStr: String,
        retryWithoutOffset: Int
    ): String {
        return try {
            // Only ParseException is caught below. Any other exception thrown while parsing or
            // formatting reaches the caller.
            val date = inputFormat.parse(dateStr)
            val dateClone = Date(date.time)
            SimpleDateFormat("MMM dd, yyyy", CommonUtils.getCurrentLocale(AppContextHolder.instance)).format(dateClone) + " "
        } catch (e: ParseException) {
            // With retryWithoutOffset at 0, the failure is printed, sent to Logger.logException
            // and "" is returned. With any other value, the text is parsed once more using
            // outputFormat as the parser. That retry passes 0, so there are never more than two
            // attempts.
            if (retryWithoutOffset == 0) {
                e.printStackTrace()
                Logger.logException(e)
                ""
            } else {
                AppHelper.parseAndFormatDate(outputFormat, outputFormat, dateStr, 0)
            }
        }
    }

    /**
     * Builds the NetworkMonitor only when NetworkMonitor.instance is null, then stores it there.
     * Later calls return the stored monitor and ignore their context argument. The request asks
     * only for the internet capability.
     */
    @JvmStatic
    fun  getNetworkMonitor( context: Context): NetworkMonitor {
        if (NetworkMonitor.instance == null) {
            val monitor = NetworkMonitor()
            monitor.networkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            // The ConnectivityManager comes from the context of the first caller; later callers'
            // contexts are never used.
            monitor.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Creation of NetworkCallbackHolder is guarded by NetworkCallbackHolder.lock, so this
            // code and any other user of that lock share a single holder. The synchronized block
            // returns that instance, which the monitor then keeps.
            val callbackHolder = synchronized(NetworkCallbackHolder.lock) {
                if (NetworkCallbackHolder.instance == null) {
                    NetworkCallbackHolder.instance = NetworkCallbackHolder()
                }
                NetworkCallbackHolder.instance
            }
            monitor.callbackHolder = callbackHolder
            NetworkMonitor.instance = monitor
        }
        return NetworkMonitor.instance!!
    }

    /**
     * Builds "<on> <date> at-text <time>", for example "on Mar 18, 2000 at 3:05 PM" in English.
     * The "on" string is lowercased but the "at" string is used as it is. A valid date string is
     * formatted from the event time; otherwise the current time is used.
     */
    @JvmStatic
    fun  formatEventDateTime( context: Context, date: String?): String {
        var formattedEvent: String?
        var formattedDateTime: String
        val on = context.getString(R.string.on).lowercase()
        // AppUtils.isValidString decides the branch. When it rejects the text, including null, the
        // else branch formats the current moment instead.
        if (AppUtils.isValidString(date)) {
            // The pattern has no zone field, so the text is read in the device's default time
            // zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            val dateText = date ?: ""
            formattedDateTime = ""
            try {
                val eventDate = sdf.parse(dateText)

                // Apply the timezone offset
                val eventDateTimeNew = Date(eventDate?.let { it.time + AppSettings.getCurrentUserTimeZone() }
                    ?: Date().time)
                formattedEvent =  SimpleDateFormat(
                    "MMM dd, yyyy",
                    CommonUtils.getCurrentLocale(AppContextHolder.instance)
                ).format(eventDateTimeNew)
                val timeFormat: SimpleDateFormat? = SimpleDateFormat("h:mm a", CommonUtils.getCurrentLocale(AppContextHolder.instance))
                // The AM and PM markers are replaced with R.string.am and R.string.pm_new. The
                // other symbols start from the device default locale, and the formatter takes
                // these symbols before formatting.
                val dfs = DateFormatSymbols(Locale.getDefault())
                dfs.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm_new))
                timeFormat?.dateFormatSymbols = dfs
                val formattedTime = timeFormat?.format(eventDateTimeNew)
                formattedDateTime = "$on $formattedEvent ${context.getString(R.string.at)} $formattedTime"
            } catch (e: ParseException) {
                e.printStackTrace()
                Logger.logException(e)
            }
        } else {
            val sdf = SimpleDateFormat("MMM dd, yyyy", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            // This branch formats in UTC after adding the user offset. The clock shown is
            // therefore UTC shifted by that offset, not the device zone.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val time = sdf.format(Date().time + AppSettings.getCurrentUserTimeZone())
            val timeFormatter: SimpleDateFormat = SimpleDateFormat("h:mm a", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            timeFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val dfs = DateFormatSymbols(Locale.getDefault())
            dfs.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm_new))
            timeFormatter.dateFormatSymbols = dfs
            val shiftedTime = Date().time + AppSettings.getCurrentUserTimeZone()
            val formattedTime = timeFormatter.format(shiftedTime)
            // Same layout as the parsed branch: lowercased "on", the date, the "at" string, then
            // the time with the replaced AM/PM markers.
            formattedDateTime = on + " " + time + " " + context.getString(R.string.at) + " " + formattedTime
        }
        return formattedDateTime
    }

    /**
     * Maps a section type to its key. Unlisted input, including "", returns "custom_content", the
     * same key as "custom". "recommended_content" and "recommended" both give "recommended";
     * "on_boarding" gives "content_onboarding" and "links" gives "custom_links".
     */
    @JvmStatic
    fun mapContentType(type: String): String {
        return when (type) {
            "custom" -> {
                "custom_content"
            }
            "recently_published" -> {
                "recently_published"
            }
            "upcoming_events" -> {
                "upcoming_events"
            }
            "popular" -> {
                "popular"
            }
            "on_boarding" -> {
                "content_onboarding"
            }
            "links" -> {
                "custom_links"
            }
            "from_category" -> {
                "custom_catogories"
            }
            "must_read" -> {
                "must_read"
            }
            "recommended_content" -> {
                "recommended"
            }
            "recommended" -> {
                "recommended"
            }

            else -> {     "custom_content"
            }

        }
    }


    /**
     * Converts a date string from yyyy-MM-dd format to MMM dd, yyyy format
     * If parsing fails, returns empty string
     */
    @JvmStatic
    fun  formatIsoDate(dateStr: String?): String? {
        // Worked example: "2000-03-18" becomes "Mar 18, 2000" in an English locale. Null input
        // returns null; text that does not parse, or any other exception, returns "" after the
        // stack trace is printed.
        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", CommonUtils.getCurrentLocale(AppContextHolder.instance))
        return try {
            val date: Date? = dateStr?.let { isoDateFormat.parse(it) }
            val dateClone: Date? = date?.let { Date(it.time) }
            val displayDateFormat = SimpleDateFormat("MMM dd, yyyy", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            dateClone?.let { displayDateFormat.format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Converts a date string from MMM dd, yyyy format to yyyy-MM-dd format
     * If parsing fails, returns empty string
     */
    @JvmStatic
    fun  formatDisplayDateToIso(dateStr: String?): String? {
        // The month abbreviation must match the current app locale. "Mar 18, 2000" becomes
        // "2000-03-18" in English but fails in a locale with other short month names, which
        // returns "".
        val displayDateFormat = SimpleDateFormat("MMM dd, yyyy", CommonUtils.getCurrentLocale(AppContextHolder.instance))
        return try {
            val date: Date? = dateStr?.let { displayDateFormat.parse(it) }
            val dateClone: Date? = date?.let { Date(it.time) }
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", CommonUtils.getCurrentLocale(AppContextHolder.instance))
            dateClone?.let { isoDateFormat.format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Check if a file is an image based on file extension, its image flag or a valid url
     * @param fileItem File item object
     * @return true if file is an image, false otherwise
     */
    @JvmStatic
    fun  isImageFile( fileItem: FileItem?): Boolean {
        // The extension is lowercased, so "PNG" and "JPG" match too. A null file or null extension
        // never equals any of the three strings. Any one of the four tests is enough, so a "pdf"
        // file with a URL that ValidationUtils accepts still counts as an image.
        val extension = fileItem?.fileExtension?.lowercase()
        return extension.equals("png") ||
                extension.equals("jpg") ||
                extension.equals("jpeg") ||
                fileItem?.isImage == true || ValidationUtils.isValidValue(fileItem?.url)
    }

    /**
     * Creates a new instance of ContentFragment with optional parameters.
     *
     * @param type - The content type.
     * @param id - Optional site id.
     * @param categoryId - Optional data bundle.
     * @param topic - Optional filter string.
     * @return A configured instance of ContentFragment.
     */
    @JvmStatic
    fun  newContentFragment(
        type: Int,
        id: String? ,
        categoryId: Bundle? ,
        topic: String?
    ): ContentFragment {
        // The arguments are read by ContentFragment under "type", "data", "siteId" and "filter".
        // Null values are still written, so those keys are present but hold null.
        val fragment = ContentFragment()
        val args = Bundle().apply {
            putInt("type", type)
            // The parameter names differ from the keys: categoryId is stored as "data", id as
            // "siteId" and topic as "filter".
            putBundle("data", categoryId)
            putString("siteId", id)
            putString("filter", topic)

        }
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Creates a survey listing fragment.
     */
    @JvmStatic
    fun  newSurveyListingFragment(
        mixPanelSource: String,
        comingFrom: String
    ): SurveyListingFragment {
        // The fragment receives two string arguments, "mix_panel_source" and "coming_form". Any
        // reader of the arguments must use these exact keys.
        val fragment = SurveyListingFragment()
        fragment.setArguments(Bundle().apply {
            putString("mix_panel_source", mixPanelSource)
            putString("coming_form", comingFrom)
        })
        return fragment
    }

    /**
     * Creates an event detail fragment.
     */
    @JvmStatic
    fun  newEventDetailFragment(
        fromNotification: Boolean,
        contentId: String?,
        title: String?,
        toShowApproveReject: Boolean,
        screenName: String?,
        siteId: String,
        messageID: String,
        fromPageNotification: Boolean
    ): EventDetailFragment {
        // The content type is always "event" and "albumMediaId" is always "". Title, contentId,
        // siteId and messageID are stored even when they are null or empty.
        val fragment = EventDetailFragment()
        fragment.setArguments(Bundle().apply {
            putString("contentId", contentId)
            putString("contentType", "event")
            putString("title", title)
            putString("siteId", siteId)
            putBoolean("fromNotification", fromNotification)
            putBoolean("fromPageNotification", fromPageNotification)
            putString("albumMediaId", "")
            putBoolean("toShowApproveReject", toShowApproveReject)
            putString("message_id", messageID)
            // "screenName" is written only when it is non-null. Otherwise the key is absent from
            // the bundle, not stored as null, unlike "title" and "contentId".
            screenName?.let { putString("screenName", it) }
        })
        return fragment
    }

    /**
     * Creates a new instance of ContentFragment with optional parameters.
     *
     * @param type - The content type.
     * @param id - Optional site id.
     * @param categoryId - Optional data bundle.
     * @return A configured instance of ContentFragment.
     */
    @JvmStatic
    fun  newContentFragment(
        type: Int,
        id: String?,
        categoryId: Bundle? = null
    ): ContentFragment {
        // Forwards to the four-argument builder with a null filter. Because categoryId defaults to
        // null, newContentFragment(type, id) stores a null "data" bundle.
        return  newContentFragment(type, id, categoryId, null)
    }

    /**
     * Tracks tile click events to analytics
     * @param objectId Tile object ID
     * @param tileType Type of tile
     * @param objectType Type of object
     * @param tileDisplay Display name of tile
     * @param siteId Optional site ID
     */
    @JvmStatic
    fun trackTileClick(
        objectId: String,
        tileType: String,
        objectType: String,
        tileDisplay: String,
        siteId: String? = null
    ) {
        // "tile_locations" is "site" when ValidationUtils accepts siteId, and "home" otherwise,
        // which includes the default null.
        val eventProperties = JSONObject()
        try {
            if (ValidationUtils.isValidValue(siteId))
                eventProperties.put("tile_locations", "site")
            else
                eventProperties.put("tile_locations", "home")
            eventProperties.put("object_id", objectId)
            eventProperties.put("object_type", objectType)
            eventProperties.put("tile_type", tileType)
            eventProperties.put("tile_display", tileDisplay)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }
        // The track call sits outside the try. The event is sent even if a put throws, carrying
        // whatever properties were added before the failure.
        MixPanelTracker.track(MixPanelEvents.tilesSuccess, eventProperties)
    }

    /**
     * Tracks tile action events to analytics
     * @param tileType Type of tile
     * @param siteId Optional site ID
     */
    @JvmStatic
    fun trackTileAction(tileType: String, siteId: String? = null) {
        // Same shape as trackTileClick, but the location goes under "tile_source" rather than
        // "tile_locations", and only the tile type is added with it.
        val eventProperties = JSONObject()
        try {
            if (ValidationUtils.isValidValue(siteId))
                eventProperties.put("tile_source", "site")
            else
                eventProperties.put("tile_source", "home")
            eventProperties.put("tile_type", tileType)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }
        // Sent after the try block, so a failed put still produces a tilesActions event with the
        // properties added so far.
        MixPanelTracker.track(MixPanelEvents.tilesActions, eventProperties)
    }

    /**
     * Writes the type to three places: App.applicationCounter, AppContextHolder.instance.appType,
     * and "app_type" in AppPreferences. getAppType reads the saved value back. mapToAnotherClass
     * checks appType against 2.
     */
    @JvmStatic
    fun setAppType(type: Int) {
        App.applicationCounter = type
        AppContextHolder.instance.appType = App.applicationCounter
        // The core-ktx edit block applies without committing, so the in-memory preferences change
        // at once and the disk write happens in the background.
        AppPreferences.preferences.edit {putInt("app_type", type) }
    }

    /**
     * A utility function to display a toast message within a given layout.
     * Updates the toast with the provided message and handles different image drawables and colors based on the action value.
     * Once the message is set, it changes the background and posts [ToastHideRunnable] for the parent layout after 3 seconds.
     *
     * @param addedOrRemoved A boolean representing the action state (true for added, false for removed)
     * @param context Context used to resolve colors and drawables
     * @param parentLayout The ConstraintLayout where the toast will appear
     * @param tickImage The image to display in the toast (success or failure icon)
     * @param toastTextTv The TextView where the toast message is displayed
     * @param toastMessage The message to display in the toast
     */
    @JvmStatic
    fun showToast(
        addedOrRemoved: Boolean,
        context: Context,
        parentLayout: ConstraintLayout,
        tickImage: CircleImageView,
        toastTextTv: CustomTextView_Regular,
        toastMessage: String
    ) {
        // The text is set first and then read back from the view, so the validity check applies to
        // exactly what the view now shows.
        toastTextTv.setText(toastMessage)

        // Check if the toast message is valid
        toastTextTv.getText()?.toString()?.let {
            // When ValidationUtils rejects the text, the layout is neither shown nor restyled and
            // no hide is scheduled.
            if (ValidationUtils.isValidValue(it)) {
                parentLayout.show()

                // Change the image and background based on the action state (added or removed)
                if (addedOrRemoved) {
                    tickImage.setImageResource(R.drawable.ic_right_tick)
                    tickImage.setTintColor(androidx.core.content.ContextCompat.getColor(context, R.color.green_dark3))
                    parentLayout.background = context.getDrawableCompat(R.drawable.green_toast_background)
                } else {
                    tickImage.setImageResource(R.drawable.ic_new_wrong_red)
                    tickImage.setTintColor(androidx.core.content.ContextCompat.getColor(context, R.color.cinnabar))
                    parentLayout.background = context.getDrawableCompat(R.drawable.red_toast_background)
                }

                // Run the toast runnable after 3 seconds (3000 milliseconds)
                Handler(Looper.myLooper() ?: return)
                    .postDelayed(ToastHideRunnable(parentLayout, 3), 3000)
            }
        }
    }

    /**
     * Parse cover image JSON and return CoverImageFile object
     * @param coverImage JSON string containing cover image data
     * @return CoverImageFile object or null if the input is null
     */
    @JvmStatic
    fun  parseCoverImage(coverImage: String?): CoverImageFile? {
        // Null input returns null before any parsing. Malformed JSON makes Gson throw, and that is
        // not caught here. A new Gson instance is created on each call.
        if (coverImage == null) {
            return null
        }
        return com.google.gson.Gson().fromJson(coverImage, CoverImageFile::class.java)
    }
    /**
     * Returning null tells OkHttp not to retry, so a 401 response goes back to the caller
     * unchanged.
     */
    override  fun authenticate(route: Route?, response: Response): Request? {
        return null
    }

    /**
     * CPU-bound Rx work goes to RxJava's shared computation pool.
     */
    override  fun computation(): Scheduler {
        return Schedulers.computation()
    }

    val sharedInstance: TokenManager
        get() {
            synchronized(this) {
                if (TokenManager.instance == null) {
                    TokenManager.instance = TokenManager()
                }
                return TokenManager.instance!!
            }
        }

    /**
     * Blocking I/O work goes to RxJava's shared io pool.
     */
    override  fun io(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Work scheduled here runs on the Android main thread through AndroidSchedulers.
     */
    override  fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    /**
     * Every network log line is written under the "NetworkData" tag.
     */
    override  fun log(message: String) {
        Logger.log("NetworkData", message)
    }

    /**
     * Turns an EmailNotificationResult into a Notification whose items are settings cards; the
     * type argument is not used. Null input returns null. Any other non-null type throws
     * ClassCastException at the cast. Each row is added only when its result field is non-null,
     * and it carries that field's value.
     */
    override  fun mapToAnotherClass(listItem: Any?, type: String): Any? {
        var notificationResponseModel : Notification? = null
        if(listItem != null){
            listItem as EmailNotificationResult
            notificationResponseModel = Notification()
            notificationResponseModel.emailNotificationFrequency = null
            notificationResponseModel.items = null
            // The cards go into a Compose SnapshotStateList, so reads of items during composition
            // are tracked by the snapshot system.
            val expandedModelList = SnapshotStateList<NotificationCardModel>()
            var list: ArrayList<NotificationExpandedCardModel> = ArrayList()

            listItem.emailContentMarkedAsMustRead?.let {
                list.add(NotificationExpandedCardModel("emailContentMarkedAsMustRead", R.string.must_read_content_to_me, it, false))
            }
            // Surveys row: app type 2 needs "elSurveysEnabled", other types need
            // "employeeListeningEnabled", and both also need AppSettings.isSaEnabled(). Its value
            // is always true rather than coming from listItem.
            if (AppContextHolder.instance.appType == 2) {
                if (AppSettings.mainPrefs.getBoolean("elSurveysEnabled", false) && AppSettings.isSaEnabled()) {
                    list.add(NotificationExpandedCardModel("emailSurveys", R.string.surveys, true, false))
                }
            } else {
                if (AppSettings.mainPrefs.getBoolean("employeeListeningEnabled", false) && AppSettings.isSaEnabled()) {
                    list.add(NotificationExpandedCardModel("emailSurveys", R.string.surveys, true, false))
                }
            }
            listItem.emailAlerts?.let {
                list.add(NotificationExpandedCardModel("emailAlerts", R.string.alerts, it, false))
            }
            // Worked example: a result with only emailAlerts set and the survey flags off yields
            // one row, so items holds one card here and every later group adds nothing.
            if (ListUtils.isNotEmptyList(list)) {
                // This first card is built directly with NotificationCardModel. Every later group
                // goes through ViewUtils.addCard, which receives the same expandedModelList.
                expandedModelList.add(NotificationCardModel(R.string.hxo_id_480, false, list, 4))
            }

            // Each group starts a new ArrayList rather than clearing the old one, because the
            // previous list object is held by the card it was passed to. Clearing it would empty
            // that card.
            list = ArrayList()
            listItem.emailFollowsMe?.let {
                list.add(NotificationExpandedCardModel("emailFollowsMe", R.string.follows_me, it, true))
            }
            listItem.emailEndorseExpertise?.let {
                list.add(NotificationExpandedCardModel("emailEndorseExpertise", R.string.endorse_expertise, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.hxo_id_481, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailCommentsPostMade?.let {
                list.add(NotificationExpandedCardModel("emailCommentsPostMade", R.string.comments_posts, it, true))
            }
            listItem.emailCommentsAfterMe?.let {
                list.add(NotificationExpandedCardModel("emailCommentsAfterMe", R.string.comment_after_me, it, true))
            }
            listItem.emailCommentsPostLike?.let {
                list.add(NotificationExpandedCardModel("emailCommentsPostLike", R.string.comment_content, it, true))
            }
            listItem.emailLikesPostOrCommentMade?.let {
                list.add(NotificationExpandedCardModel("emailLikesPostOrCommentMade", R.string.likes_shares, it, true))
            }
            // For app type 2, the shares row also needs
            // AppSettings.isContentNotificationParityEnabled(). Other types add it whenever
            // emailSharesPostMade is non-null.
            if (AppContextHolder.instance.appType == 2) {
                listItem.emailSharesPostMade?.let {
                    if (AppSettings.isContentNotificationParityEnabled()) {
                        list.add(NotificationExpandedCardModel("emailSharesPostMade", R.string.share_made_from_your_post_or_comment, it, true))
                    }
                }
            } else {
                listItem.emailSharesPostMade?.let {
                    list.add(NotificationExpandedCardModel("emailSharesPostMade", R.string.share_made_from_your_post_or_comment, it, true))
                }
            }
            listItem.emailPostsToMe?.let {
                list.add(NotificationExpandedCardModel("emailPostsToMe", R.string.posts_to_me, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.hxo_id_482, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailPrivateSiteMembershipResponse?.let {
                list.add(NotificationExpandedCardModel("emailPrivateSiteMembershipResponse", R.string.site_membership_request_features, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.manage_sites, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailUpdatesContentSitesFollow?.let {
                list.add(NotificationExpandedCardModel("emailUpdatesContentSitesFollow", R.string.site_activity_on_sites_you_follow, it, true))
            }
            listItem.emailKnowledgeReview?.let {
                list.add(NotificationExpandedCardModel("emailKnowledgeReview", R.string.answer_expires, it, true))
            }
            listItem.emailKnowledgeExpired?.let {
                list.add(NotificationExpandedCardModel("emailKnowledgeExpired", R.string.answer_expires_soon, it, true))
            }
            listItem.emailCommentsContentPublished?.let {
                list.add(NotificationExpandedCardModel("emailCommentsContentPublished", R.string.new_comment_on_your_content, it, true))
            }
            listItem.emailForContentQuestion?.let {
                list.add(NotificationExpandedCardModel("emailForContentQuestion", R.string.response_to_your_questions_and_answers, it, true))
            }
            listItem.emailForContentAnswer?.let {
                list.add(NotificationExpandedCardModel("emailForContentAnswer", R.string.new_answer_on_a_question_you_have_responded_to, it, true))
            }
            listItem.emailLikesSharesContentPublished?.let {
                list.add(NotificationExpandedCardModel("emailLikesSharesContentPublished", R.string.comment_share_like_content, it, true))
            }
            listItem.emailContentSubmissionResponse?.let {
                list.add(NotificationExpandedCardModel("emailContentSubmissionResponse", R.string.site_activity_on_content_you_submit, it, true))
            }
            listItem.emailForContentUseful?.let {
                list.add(NotificationExpandedCardModel("emailForContentUseful", R.string.site_activity_on_content_you_like, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.hxo_id_483, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailEventInviteMore?.let {
                list.add(NotificationExpandedCardModel("emailEventInviteMore", R.string.additional_invites_to_events, it, true))
            }
            listItem.emailUpdatesEventIRsvpYes?.let {
                list.add(NotificationExpandedCardModel("emailUpdatesEventIRsvpYes", R.string.activity_on_events_i_rsvpd_for, it, true))
            }
            listItem.emailUpdatesEventIAuthorOrganize?.let {
                list.add(NotificationExpandedCardModel("emailUpdatesEventIAuthorOrganize", R.string.events_i_created_or_organize, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.events, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailQnANewQuestion?.let {
                list.add(NotificationExpandedCardModel("emailQnANewQuestion", R.string.new_question_approved, it, true))
            }
            listItem.emailQnAQuestionMention?.let {
                list.add(NotificationExpandedCardModel("emailQnAQuestionMention", R.string.mention_in_question_or_comment, it, true))
            }
            listItem.emailQnAAnswerMention?.let {
                list.add(NotificationExpandedCardModel("emailQnAAnswerMention", R.string.mention_in_answer_or_comment, it, true))
            }
            listItem.emailQnAVote?.let {
                list.add(NotificationExpandedCardModel("emailQnAVote", R.string.web_portal_email_vote, it, true))
            }
            listItem.emailQnAAnswerApproval?.let {
                list.add(NotificationExpandedCardModel("emailQnAAnswerApproval", R.string.answer_approval, it, true))
            }
            listItem.emailQnANewAnswer?.let {
                list.add(NotificationExpandedCardModel("emailQnANewAnswer", R.string.new_answer_on_your_question, it, true))
            }
            listItem.emailQnANewApprovedAnswer?.let {
                list.add(NotificationExpandedCardModel("emailQnANewApprovedAnswer", R.string.new_approved_answer, it, true))
            }
            listItem.emailQnADuplicateQuestion?.let {
                list.add(NotificationExpandedCardModel("emailQnADuplicateQuestion", R.string.similar_question_asked, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.hxo_idqna, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailCnIInitiativeStart?.let {
                list.add(NotificationExpandedCardModel("emailCnIInitiativeStart", R.string.initiative_starts, it, true))
            }
            listItem.emailCnIInitiativeEnd?.let {
                list.add(NotificationExpandedCardModel("emailCnIInitiativeEnd", R.string.initiative_ends, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.initiatives, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailPrivateSiteMembershipRequest?.let {
                list.add(NotificationExpandedCardModel("emailPrivateSiteMembershipRequest", R.string.site_membership_request_features, it, true))
            }
            listItem.emailContentSubmittedForModeration?.let {
                list.add(NotificationExpandedCardModel("emailContentSubmittedForModeration", R.string.site_activity_on_content_you_submit, it, true))
            }
            listItem.emailSubscriptionRequest?.let {
                list.add(NotificationExpandedCardModel("emailSubscriptionRequest", R.string.subscription_requests, it, true))
            }
            listItem.emailCnINewCampaign?.let {
                list.add(NotificationExpandedCardModel("emailCnINewCampaign", R.string.new_campaign, it, true))
            }
            listItem.emailCnIEndCampaign?.let {
                list.add(NotificationExpandedCardModel("emailCnIEndCampaign", R.string.campaign_ends, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.manage_content, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailSubscriptionModeration?.let {
                list.add(NotificationExpandedCardModel("emailSubscriptionModeration", R.string.subscription_requests, it, true))
            }
            listItem.emailSiteActionableForAppMgr?.let {
                list.add(NotificationExpandedCardModel("emailSiteActionableForAppMgr", R.string.site_content_to_approve, it, true))
            }
            listItem.emailContentPromotionMessageForAppMgr?.let {
                list.add(NotificationExpandedCardModel("emailContentPromotionMessageForAppMgr", R.string.promotion_updates, it, true))
            }
            listItem.emailForContentUsefulAppMgr?.let {
                list.add(NotificationExpandedCardModel("emailForContentUsefulAppMgr", R.string.content_liked_by_contributors, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.site_activity, null, list, 12, expandedModelList)
            }

            list = ArrayList()
            listItem.emailRecRecipientRecognition?.let {
                list.add(NotificationExpandedCardModel("emailRecRecipientRecognition", R.string.rec_recognition_awards_features, it, true))
            }
            listItem.emailRecRecipientAward?.let {
                list.add(NotificationExpandedCardModel("emailRecRecipientAward", R.string.rec_recipient_update_features, it, true))
            }
            listItem.emailRecDirectReportRecognition?.let {
                list.add(NotificationExpandedCardModel("emailRecDirectReportRecognition", R.string.rec_direct_report_recognition_features, it, true))
            }
            listItem.emailRecManagedAwards?.let {
                list.add(NotificationExpandedCardModel("emailRecManagedAwards", R.string.rec_managed_awards_features, it, true))
            }
            listItem.emailRecAwardNominationOpen?.let {
                list.add(NotificationExpandedCardModel("emailRecAwardNominationOpen", R.string.rec_award_nomination_open_features, it, true))
            }
            listItem.emailRecAwardNominationClosing?.let {
                list.add(NotificationExpandedCardModel("emailRecAwardNominationClosing", R.string.rec_award_nomination_closing_words, it, true))
            }
            listItem.emailRecGiftingBalanceRefresh?.let {
                list.add(NotificationExpandedCardModel("emailRecGiftingBalanceRefresh", R.string.rec_gifting_balance_refresh_features, it, true))
            }
            if (ListUtils.isNotEmptyList(list)) {
                ViewUtils.addCard(R.string.recognition_and_engagements, null, list, 12, expandedModelList)
            }

            // The items and the frequency are set only after every card is built. The frequency is
            // copied from the input as it is, including null.
            notificationResponseModel.items = expandedModelList
            notificationResponseModel.emailNotificationFrequency = listItem.emailNotificationFrequency
        }
        return notificationResponseModel
    }

    /**
     * The bundle holds only the display-mode id key, with the value 0, and no other extras.
     */
    override  fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0)
        return bundle
    }

    /** Re-formats a date text from one pattern to another; "" when it does not parse. */
    @JvmStatic
    fun convertDateFormat(from: java.text.SimpleDateFormat, to: java.text.SimpleDateFormat, date: String?): String =
        try {
            // A null date and a date that fails to parse both return "". Example: from
            // "yyyy-MM-dd" to "dd/MM", the text "2000-03-18" gives "18/03". The formatters passed
            // in are used directly, so one instance must not be shared across threads at once,
            // because SimpleDateFormat is not thread-safe.
            date?.let { from.parse(it) }?.let { to.format(it) } ?: ""
        } catch (e: java.text.ParseException) {
            ""
        }

    /** A file the user has no access to. */
    @JvmStatic
    fun isRestrictedFile(file: FileItem?): Boolean = file != null && !file.isAccessible

}
