package com.oblalin.aurora.sfcore.utils

import android.text.Html
import java.util.Date

/** Helpers of the sfcore screens. */
object AppUtils {
    /** Focuses the view and opens the soft keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: android.view.View?) = W3.ViewUtils.showKeyboard(view)


    /** Files of a Microsoft group (Teams/SharePoint group drive). */
    @JvmStatic
    fun isMsGroupProvider(provider: String?): Boolean = provider.equals("msgroup", ignoreCase = true) || provider.equals("ms_group", ignoreCase = true)

    /** Whether file rows may show thumbnails (a setting of the organisation, on by default). */
    @JvmStatic
    fun canShowThumbnails(): Boolean = app.events2.AppSettings.featurePrefs.getBoolean("fileThumbnailsEnabled", true)

    /** Present, not blank and not the text "null". */
    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    @JvmStatic
    fun isValid(value: String?): Boolean = isValidString(value)

    /** A well-formed e-mail address. */
    @JvmStatic
    fun isValidEmail(value: String?): Boolean = !value.isNullOrBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()

    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** The app name as the server sends it may hold HTML entities; they are decoded and the name trimmed. */
    @JvmStatic
    fun normalizeAppName(appName: String): String = Html.fromHtml(appName, Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /** dp to whole pixels (the avatars of the site about page). */
    @JvmStatic
    fun convertDpToPx(dp: Float): Int = dpToPx(dp)

    /** The app's HTTP client (the about page's pictures load through it). */
    @JvmStatic
    fun getOkHttpClient(): okhttp3.OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

    /** Loads a drawable resource once so that the screen that shows it next finds it decoded. */
    @JvmStatic
    fun loadDrawable(drawableId: Int, context: android.content.Context?) {
        if (context != null) androidx.core.content.ContextCompat.getDrawable(context, drawableId)
    }

    /** Loads a person's profile picture into the view; none leaves the view empty. */
    @JvmStatic
    fun loadProfileImage(url: String?, context: android.content.Context, imageView: android.widget.ImageView) {
        if (url.isNullOrEmpty()) imageView.setImageDrawable(null)
        else com.squareup.picasso.Picasso.get().load(url).into(imageView)
    }

    /** dp to whole pixels (truncated). */
    @JvmStatic
    fun dpToPx(dp: Float): Int = com.oblalin.aurora.commons.utils.AppUtils.dpToPx(dp)

    /** dp to pixels, unrounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = com.oblalin.aurora.commons.utils.AppUtils.dpToPx(dp)

    /** Online with a signed-in session. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    /** A fresh id for a request (the current time's low 31 bits). */
    @JvmStatic
    fun getUniqueInt(): Int = (System.currentTimeMillis() and Int.MAX_VALUE.toLong()).toInt()

    /** Set and, for text, not blank and not "null" (as app.settings2.AppUtils.isValidValue). */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean = app.settings2.AppUtils.isValidValue(value)

    /** The app's HTTP client. */
    @JvmStatic
    fun getHttpClient(): okhttp3.OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

    /** The drawable [res], or null without a context. */
    @JvmStatic
    fun getDrawable(res: Int, context: android.content.Context?): android.graphics.drawable.Drawable? =
        context?.let { androidx.core.content.ContextCompat.getDrawable(it, res) }

    /** A debug build (logging of swallowed errors is kept only there). */
    @JvmStatic
    val isDebug: Boolean get() = com.oblalin.aurora.commons.utils.DebugConfig.isDebug

    @JvmStatic
    val isDebugEnabled: Boolean get() = com.oblalin.aurora.commons.utils.DebugConfig.isDebug

    /** No network connection (the screens then show their offline banner). */
    @JvmStatic
    fun isOffline(): Boolean = !com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()

    @JvmStatic
    fun isOfflineMode(): Boolean = isOffline()

    /** Runs on a tablet. */
    @JvmStatic
    fun isTablet(): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isTabletDevice()

    /** Present and not empty. */
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    /** The request parameters as the JSON text the "data" query carries. */
    @JvmStatic
    fun toRequestParams(params: Map<String, *>): String = com.google.gson.Gson().toJson(params)

    /** Size of the splash's text dimension in pixels, set by SplashActivity for the sfcore screens. */
    @JvmField
    var dimenSize: Int = 0

    /** Set once the splash has sent the user home. */
    @JvmField
    var homeLaunched: Boolean = false

    /** Present, not blank and not the text "null" (the deep-link checks). */
    @JvmStatic
    fun isValidText(value: String?): Boolean = isValidString(value)

    /** Opens a link's redirect URL outside the app; a missing one does nothing. */
    @JvmStatic
    fun openRedirectUrl(context: android.content.Context, redirectUrl: String?, isComingFromDeeplink: Boolean) {
        if (!isValidString(redirectUrl)) return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(redirectUrl))
        if (isComingFromDeeplink) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Shows a fragment over the current screen (its content view), with back navigation. */
    @JvmStatic
    fun openFragment(context: android.content.Context, fragment: androidx.fragment.app.Fragment) {
        val activity = context as? androidx.fragment.app.FragmentActivity ?: return
        // In the sfcore shell it shows in the content frame, under the shell's title row.
        val container = activity.findViewById<android.view.View>(com.oblalin.aurora.R.id.homeContent)?.id ?: android.R.id.content
        activity.supportFragmentManager.beginTransaction().add(container, fragment)
            .addToBackStack(fragment.javaClass.simpleName).commitAllowingStateLoss()
    }

    /** Tells the user that the linked file can't be opened. */
    @JvmStatic
    fun showFileUnavailable(context: android.content.Context) {
        android.widget.Toast.makeText(context, com.oblalin.aurora.R.string.file_unavailable, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Opens the search results for a term. */
    @JvmStatic
    fun openGlobalSearch(context: android.content.Context, term: String?) {
        context.startActivity(
            android.content.Intent(context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java)
                .putExtra("contentType", "SearchDetail").putExtra("searchString", term)
        )
    }

    /** A URL on the intranet's own host (the instance the user signed in to). */
    @JvmStatic
    fun isInternalUrl(url: String): Boolean {
        val host = android.net.Uri.parse(app.prefs.UserPrefs.getBaseUrl()).host
        return host != null && host.equals(android.net.Uri.parse(url).host, ignoreCase = true)
    }

    /** Opens an intranet URL inside the app: the app's own link activity that handles its address. */
    @JvmStatic
    fun openInternalUrl(context: android.content.Context, url: String) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).setPackage(context.packageName))
    }

    /** Whether the debug build flags are on. */
    @JvmStatic
    val debugEnabled: Boolean get() = com.oblalin.aurora.commons.utils.DebugFlags.isDebug

    /** Whether the device has a network connection. */
    @JvmStatic
    fun isOnline(): Boolean = com.oblalin.aurora.commons.utils.CommonUtils.isNetworkConnected()

    /** Whether the feed is switched on for the organisation. */
    @JvmStatic
    fun isFeedEnabled(): Boolean = config.AppConfig.isFeedEnabled()

    /** Whether the screen is a tablet's (smallest width of 600dp or more). */
    @JvmStatic
    fun isTablet(context: android.content.Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** True for the Google Drive provider ("googledrive" or "gdrive"). */
    @JvmStatic
    fun isGoogleDrive(provider: String?): Boolean = provider.equals("googledrive", ignoreCase = true) || provider.equals("gdrive", ignoreCase = true)

    /** Tints the drawable [res] (its shared state, so later uses of it show the tint) in the brand colour. */
    @JvmStatic
    fun applyIconTint(res: Int, context: android.content.Context?) {
        context ?: return
        androidx.core.content.ContextCompat.getDrawable(context, res)?.setTint(app.events2.AppSettings.getBrandColor())
    }

    /** Takes the brand tint off the heart icon again. */
    @JvmStatic
    fun clearIconTint(context: android.content.Context?) {
        context ?: return
        androidx.core.content.ContextCompat.getDrawable(context, com.oblalin.aurora.R.drawable.empty_heart)?.setTintList(null)
    }

    @JvmStatic
    fun showView(view: android.view.View?) {
        view?.visibility = android.view.View.VISIBLE
    }

    /** Whether the text is neither null nor blank. */
    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()

    /** A server date-time (yyyy-MM-dd'T'HH:mm:ss) in the given pattern, moved to the user's zone when asked; "" when unreadable. */
    private fun formatServerDate(date: String?, pattern: String, inUserTimeZone: Boolean): String = try {
        val locale = java.util.Locale.getDefault()
        var millis = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).parse(date!!)!!.time
        if (inUserTimeZone) millis += app.events2.AppSettings.getCurrentUserTimeZone()
        java.text.SimpleDateFormat(pattern, locale).format(Date(millis))
    } catch (e: Exception) {
        ""
    }

    /** The clock time ("h:mm a") of a server date. */
    @JvmStatic
    fun formatTime(context: android.content.Context, date: String?, inUserTimeZone: Boolean): String =
        formatServerDate(date, "h:mm a", inUserTimeZone)

    /** The day of month ("dd") of a server date. */
    @JvmStatic
    fun formatDate(date: String?, inUserTimeZone: Boolean): String = formatServerDate(date, "dd", inUserTimeZone)

    /** The month ("MMM") of a day given as "EEE, MMM dd" (an event's day in its own zone). */
    @JvmStatic
    fun formatClockTime(monthDate: String?): String =
        monthDate?.substringAfter(", ", "")?.substringBefore(" ") ?: ""

    /** The day number of a day given as "EEE, MMM dd". */
    @JvmStatic
    fun formatDayNumber(monthDate: String?): String = monthDate?.substringAfterLast(" ", "") ?: ""

    /** The first day of a range ("MMM dd"). */
    @JvmStatic
    fun formatStartDate(date: String?): String = formatServerDate(date, "MMM dd", true).ifEmpty { date ?: "" }

    /** An event's start day ("MMM dd"), in the user's zone when asked. */
    @JvmStatic
    fun formatStartDate(date: String?, inUserTimeZone: Boolean): String = formatServerDate(date, "MMM dd", inUserTimeZone)

    /** An event's start time ("h:mm a"), in the user's zone when asked. */
    @JvmStatic
    fun formatStartTime(context: android.content.Context, date: String?, inUserTimeZone: Boolean): String =
        formatServerDate(date, "h:mm a", inUserTimeZone)

    /** The times of a range given as "start/end": "10:00 AM - 12:00 PM". */
    @JvmStatic
    fun formatTimeRange(range: String?): String {
        val ends = range?.split("/") ?: return ""
        return ends.joinToString(" - ") { formatServerDate(it, "h:mm a", true) }
    }

    /** The days of a range given as "start/end": "May 01 - May 03". */
    @JvmStatic
    fun formatDateRange(range: String?): String {
        val ends = range?.split("/") ?: return ""
        return ends.joinToString(" - ") { formatServerDate(it, "MMM dd", true) }
    }

    /** The last day of a range ("MMM dd, yyyy"). */
    @JvmStatic
    fun formatEndDate(date: String?): String = formatServerDate(date, "MMM dd, yyyy", true)

    /** One day with its time ("EEE, MMM dd, yyyy · h:mm a"). */
    @JvmStatic
    fun formatSingleDate(date: String?): String = formatServerDate(date, "EEE, MMM dd, yyyy \u00b7 h:mm a", true)

    /** When content was created, as the feed shows it, after the given prefix. */
    @JvmStatic
    fun formatCreatedAt(context: android.content.Context, createdAt: String?, prefix: String, addRegionalDate: Boolean): String =
        prefix + com.oblalin.aurora.commons.utils.AuroraCommonUtils.formatDateTimeString(context, createdAt ?: "", addRegionalDate)

    /** An image URL made absolute against the instance's base URL. */
    @JvmStatic
    fun buildImageUrl(url: String?): String = com.oblalin.aurora.commons.utils.AppUtils.normalizeUrl(url ?: "")

    /** The download URL of a file (content document) by its id. */
    @JvmStatic
    fun buildDocumentUrl(documentId: String?): String = com.oblalin.aurora.commons.utils.AppUtils.buildFileUrlForId(documentId)

    /** The card's date: publishAt (modifiedAt when publishAt is empty) as "MMM dd, yyyy". */
    @JvmStatic
    fun formatPublishDate(context: android.content.Context, publishAt: String?, modifiedAt: String?, inUserTimeZone: Boolean): String =
        formatServerDate(if (publishAt.isNullOrEmpty()) modifiedAt else publishAt, "MMM dd, yyyy", inUserTimeZone)

    /** True when the org shows extended cards (excerpt and author on listing cards). */
    @JvmStatic
    fun isExtendedCardEnabled(): Boolean = app.events2.AppSettings.featurePrefs.getBoolean("extendedCardEnabled", false)

    /** The month ("MMM", upper case) of an event's start. */
    @JvmStatic
    fun formatEventStart(context: android.content.Context, startsAt: String?, inUserTimeZone: Boolean): String =
        formatServerDate(startsAt, "MMM", inUserTimeZone).uppercase()

    /** The day of month ("dd") of an event's start. */
    @JvmStatic
    fun formatEventDay(startsAt: String?, inUserTimeZone: Boolean): String = formatDate(startsAt, inUserTimeZone)

    /** The month of a standardized event's day. */
    @JvmStatic
    fun formatMonth(monthDate: String?): String = formatClockTime(monthDate)

    /** The day of a standardized event's day. */
    @JvmStatic
    fun formatDay(monthDate: String?): String = formatDayNumber(monthDate)

    /** Tints the placeholder drawable [res] in the theme colour. */
    @JvmStatic
    fun setIconTint(context: android.content.Context, imageView: android.widget.ImageView, res: Int) {
        androidx.core.content.ContextCompat.getDrawable(context, res)?.setTint(config.AppConfig.getThemeColor())
    }

    /** An image URL as the image loader takes it. */
    @JvmStatic
    fun toImageUrl(url: String?): String = buildImageUrl(url)

    /** The image URL of a content document by its id. */
    @JvmStatic
    fun getContentUrl(documentId: String?): String = buildDocumentUrl(documentId)

    /** The image loader of the cards. */
    @JvmStatic
    fun getImageClient(context: android.content.Context): com.squareup.picasso.Picasso = com.squareup.picasso.Picasso.get()

    /** The file size as text (B, KB, MB ...); empty for no size. */
    @JvmStatic
    fun formatFileSize(size: Long): String? = com.oblalin.aurora.commons.utils.AppUtils.formatFileSize(size)

    /** The Picasso tag of a screen's image loads (its context), so they pause and cancel together. */
    @JvmStatic
    fun getImageTag(context: android.content.Context?): Any = context ?: this

    /** The full URL of an image path. */
    @JvmStatic
    fun resolveImageUrl(url: String?): String = buildImageUrl(url)

    /** The thumbnail URL of a document id. */
    @JvmStatic
    fun getDocumentThumbnailUrl(documentId: String?): String = buildDocumentUrl(documentId)

    /** Whether the screen needs padding for cut-outs and system bars. */
    @JvmStatic
    fun hasNotch(): Boolean = com.oblalin.aurora.zeus.utils.AppUtils.needsInsetsPadding()

    /** Pads the view by the system bar insets. */
    @JvmStatic
    fun addPadding(activity: android.app.Activity, view: android.view.View) =
        com.oblalin.aurora.zeus.utils.AppUtils.applyInsetsPadding(activity, view)

    /** Draws the activity's status bar with the drawable. */
    @JvmStatic
    fun applyTheme(drawableId: Int, activity: android.app.Activity) =
        com.oblalin.aurora.zeus.utils.AppUtils.setStatusBarBackground(drawableId, activity)

    /** An API client on the app's base URL and client. */
    @JvmStatic
    fun getApiClient(context: android.content.Context?): apiclient.ApiClient = apiclient.ApiClient(api.ApiClientBuilder())
}
