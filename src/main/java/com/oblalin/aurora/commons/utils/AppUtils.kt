/*
 * Gathers app-wide helpers in one singleton: string and colour checks, date parsing and
 * formatting, URL building for files, shares and video embeds, connectivity checks, icon tinting,
 * image loading, and launching other apps by intent. Many methods branch on
 * PicassoConfig.APP_CONTEXT.ceXPlatformAdapter, where 1 and 2 take different paths, so that
 * context must be set before they run. Most date helpers work the same way: parse the server's
 * text with SimpleDateFormat, add AppSettings.getCurrentUserTimeZone() milliseconds, then format
 * the result, returning an empty string when parsing throws. The only state the object holds
 * itself is one ItemCache, which two getters hand out.
 */
package com.oblalin.aurora.commons.utils

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import analytics.MixPanelTracker
import collections.CollectionUtils
import config.PicassoConfig
import core.EventDispatcher
import app.core.IntegrationRequest
import app.events2.AppSettings
import app.helper.AppHelper
import app.imageloader.ImageLoadCallback
import helpers.CountUtils
import ui.DrawableUtils
import viewutils.visible
import logging.Logger
import app.network.NetworkMonitor
import app.prefs.DrawableFactory
import config.ThemeConfig
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.R
import com.oblalin.aurora.commons.activity.CommonBaseActivity
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents as ZeusMixPanelEvents
import com.oblalin.aurora.commons.model.common_models.feed.ListOfFile
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.WeakHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

object AppUtils {

    /** Items kept in memory for the signed-in user; emptied on sign-out. */
    class ItemCache {
        /**
         * Null until a caller assigns a list, so every reader must handle null. Nothing in this
         * object fills or clears it.
         */
        var items: ArrayList<Any>? = null
    }

    /**
     * The one shared instance. getCache and getHolder both return this same object, so a list set
     * through one getter is seen through the other.
     */
    private val itemCache = ItemCache()

    @JvmStatic
    fun getCache(): ItemCache = itemCache

    @JvmStatic
    fun getHolder(): ItemCache = itemCache

    /**
     * Null, empty and whitespace-only text all give false. Unlike isValidString, the literal text
     * "null" gives true here.
     */
    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * Delegates to isValidString, so null, empty and "null" in any letter case are rejected, while
     * whitespace-only text passes.
     */
    @JvmStatic
    fun isValidBundleCode(bundleCode: String?): Boolean = isValidString(bundleCode)

    fun isValid(str: String?): Boolean = isValidString(str)

    @JvmStatic
    fun isValidSessionId(sessionId: String?): Boolean = isValidString(sessionId)

    /** Null becomes "", other values lose surrounding whitespace. */
    @JvmStatic
    fun sanitizeString(value: String?): String = value?.trim() ?: ""

    /** A hex colour ("abc", "1a2b3c", with or without '#') as "#..."; anything else gives "". */
    @JvmStatic
    fun normalizeColor(color: String?): String {
        // Trims first, then removes at most one leading '#', so " #ABC " becomes "ABC". A null
        // colour returns "" before the regex runs.
        val hex = color?.trim()?.removePrefix("#") ?: return ""
        // matches() needs the whole string to be exactly six or three hex digits, so "ABCD" or
        // "12345" gives "". A result is always given exactly one '#': "ABC" and "#ABC" both become
        // "#ABC".
        return if (hex.matches(Regex("[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3}"))) "#$hex" else ""
    }

    /** Marks the stored app config as changed, so themed screens refresh from it. */
    @JvmStatic
    fun onAppConfigChanged() {
        // Writes the flag to the shared-preferences file named "NextPageTokenPopular" in mode 0
        // (private). apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        appcontext.AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("appConfigChanged", true).apply()
    }

    /**
     * Computed again on every read. Only the Android release number varies; the rest of the
     * browser-style agent string is fixed text.
     */
    val userAgent: String
        get() {
            return try {
                "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.6045.163 Mobile Safari/537.36"
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        }

    /**
     * Picks the largest unit the size reaches and leaves the division and formatting to
     * formatBytes. Null, zero and negative sizes return "" first, so the bytes < 1 check below
     * cannot fire. Every positive size reaches at least the 1-byte unit, so the loop always
     * returns. Example: 1536 first reaches KB (1024), and 1.5 under pattern "#,##0" rounds
     * half-even to "2 KB".
     */
    fun formatFileSize(size: Long?): String? {
        if (size == null || size <= 0)
            return ""

        // KB, MB and GB are Int values (GB is 1073741824, which still fits). TB is multiplied by
        // 1024L so it becomes a Long, because 1024 to the fourth power would overflow Int.
        val KB = 1024
        val MB = KB * 1024
        val GB = MB * 1024
        val TB = GB * 1024L
        var bytes = size

        // Ordered largest first so that the loop stops at the biggest unit reached. strings uses
        // the same index, so the two arrays must stay in step.
        val sizes = longArrayOf(TB, GB.toLong(), MB.toLong(), KB.toLong(), 1)
        val strings = arrayOf("TB", "GB", "MB", "KB", "bytes")

        if (bytes < 1) {
            throw IllegalArgumentException("Invalid file size: $bytes")
        }

        for (i in 0..4) {
            if (bytes >= sizes[i]) {
                return formatBytes(bytes, sizes[i],strings[i])
            }

        }
        return null
    }

    /**
     * Divides by the unit unless the unit is 1, then prints no decimals with thousands grouping,
     * using the default locale's symbols. Example: 5,000,000 bytes with the MB unit (1,048,576)
     * gives about 4.77, printed as "5 MB".
     */
    fun formatBytes(bytes: Long, sizes:Long, outString:String):String{
        var result = bytes.toDouble()
        result = if( sizes > 1) {
            result / sizes
        } else bytes.toDouble()
        val formatter = DecimalFormat("#,##0")
        return "${formatter.format(result)} $outString"
    }

    /**
     * Turns each doubled single quote into one, so "it''s" becomes "it's". The replace does not
     * overlap, so four quotes become two. Null passes through as null.
     */
    fun escapeSingleQuotes(requestUrl: String?): String? {

        var newRequestUrl = requestUrl

        if (null != newRequestUrl && newRequestUrl.contains("''")) {
            newRequestUrl = newRequestUrl.replace("''", "'")

        }
        return newRequestUrl
    }

    /**
     * Accepts either epoch milliseconds written only in digits or text in TimeUtils.dateFormat. It
     * returns "MMM d, yyyy", the at-label and "h:mm a"; with isPopup it also adds a label in
     * brackets. No user time-zone offset is added, so the time shows in the device zone. Null,
     * empty or unparseable input gives "".
     */
    fun formatDateAndTime(context: Context, serverDate: String?, isPopup: Boolean): String {
        var postText = ""

        if (serverDate == null || serverDate.isEmpty()) {
            return postText
        }

        val mFormat = SimpleDateFormat(
            TimeUtils.dateFormat,
            CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )

        try {
            val parsedDate: Date?
            if (TextUtils.isDigitsOnly(serverDate)) {
                // toLong() throws for a digit string too long for a Long. The catch below then
                // leaves the result as "".
                parsedDate = Date(serverDate.toLong())
            } else {
                parsedDate = mFormat.parse(serverDate)
            }

            // A null parse result falls back to the current time instead of failing.
            val displayDate = Date(parsedDate?.time ?: System.currentTimeMillis())


            val dateFormat = SimpleDateFormat("MMM d, yyyy", CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT))
            val timeFormat = SimpleDateFormat("h:mm a", CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT))

            // The symbols from Locale.getDefault() replace the formatter's whole symbol set.
            // timeFormat prints only hour, minute and marker, so in effect only the AM and PM
            // labels change, to the app's own strings.
            val symbols = DateFormatSymbols(Locale.getDefault())
            symbols.amPmStrings = arrayOf(context.getString(R.string.lbl_am), context.getString(R.string.lbl_pm))
            timeFormat.dateFormatSymbols = symbols

            val formattedDate = dateFormat.format(displayDate)
            val formattedTime = timeFormat.format(displayDate)

            postText = if (isPopup) {
                formattedDate + " " + context.resources.getString(R.string.lbl_at) + " " + formattedTime + " (" + context.resources.getString(R.string.lbl_mou) + ")"
            } else if (!isPopup) {
                formattedDate + " " + context.resources.getString(R.string.lbl_at) + " " + formattedTime
            } else {
                formattedDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return postText
    }

    /**
     * Wraps the script saved under "MobileContentJS" in the main preferences in a minimal HTML
     * page whose viewport cannot be zoomed. A missing value gives an empty script block. The
     * script text is inserted without any escaping.
     */
    fun getMobileContentHtml(): String {
        val mobileContentJs = AppSettings.mainPrefs.getString("MobileContentJS", "")
        return "<!DOCTYPE html>\n<html>\n<head>\n  <meta charset=\"UTF-8\">\n  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n  <title>My HTML</title>\n</head>\n<body>  <script>" +
                (mobileContentJs ?: "") + "</script>\n\n</body>\n</html>"
    }

    /**
     * Returns false unless three things hold: an app context exists,
     * app.settings2.AppUtils.isValidValue accepts the stored access token, and
     * AppHelper.getNetworkMonitor returns non-null. Only then does it ask NetworkMonitor about the
     * ConnectivityManager. So without a valid token the device reads as offline.
     * isNetworkConnected below makes the same check without the token condition.
     */
    fun isNetworkAvailable(): Boolean {
        var result = false

        val context = PicassoConfig.APP_CONTEXT
        
        if(context != null && app.settings2.AppUtils.isValidValue(app.settings2.AppUtils.getAccessToken())) {

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (AppHelper.getNetworkMonitor(context) != null) {
                result = NetworkMonitor.isNetworkConnected(connectivityManager)
            }
        }

        return result
    }

    /**
     * The JSON text is built from the entries present when this is called. Entries whose weak keys
     * were already collected do not appear.
     */
    fun mapToJsonString(map: WeakHashMap<*, *>): String {
        val jsonObject = JSONObject(map)
        return jsonObject.toString()
    }

    /**
     * On platform 1, a URL containing "/services/" keeps its scheme, path, query and fragment but
     * takes its host and port from getBaseUrlInternal(). Every URL accepted by isValidValue then
     * goes through the https step below. A rejected URL is replaced by the fixed fallback intranet
     * address.
     */
    fun normalizeUrl(requestUrl: String): String {
        var url = requestUrl
        if (app.settings2.AppUtils.isValidValue(url)) {
            // The host rewrite happens only on platform 1 and only for service paths; other URLs
            // keep their own host.
            if(PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 1) {
                val baseUrl = app.settings2.AppUtils.getBaseUrlInternal()

                if (url.contains("/services/", ignoreCase = true)) {
                    try {
                        val oldUri = URI(url)
                        val baseUri = URI(baseUrl)

                        // The five-argument URI constructor quotes illegal characters again. If
                        // the URL or the base is malformed, the exception is only printed and url
                        // stays as it was.
                        val newUri = URI(
                            oldUri.scheme,
                            baseUri.authority,
                            oldUri.path,
                            oldUri.query,
                            oldUri.fragment
                        )

                        url = newUri.toString()
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                }
            }

            // Text that already contains "https" is left alone. Otherwise the first "http" becomes
            // "https", and text with neither gets "https:" in front, so one starting "//" becomes
            // a full https URL.
            if (!url.lowercase(Locale.getDefault()).contains("https")) {
                if (url.lowercase(Locale.getDefault()).contains("http")) {
                    url = url.replaceFirst("http", "https")
                } else {
                    url = "https:$url"
                }
            }
        } else
            url = "https://intranet.example"

        return url
    }

    /**
     * Masks off the alpha byte and prints the red, green and blue part as six lowercase hex
     * digits. Example: 0xFF00FF00 and 0xffffff gives 0x00FF00, printed as "#00ff00".
     */
    fun toHexColor(color: Int): String {
        return String.format("#%06x", color and 0xffffff)
    }

    /**
     * Spaces become &nbsp; so the name does not wrap; a trailing space follows the tag.
     */
    fun buildAnchorTag(url: String, name: String): String {
        return "<a href='" + url + "'>" + name.replace(" ", "&nbsp;") + "</a> "
    }

    /**
     * Picks the title and body by searching the throwable's message for marker text, in this
     * order: "403" or "404", then "ERROR_TIMEOUT" or "ERROR_INTERNETCONNECTION", then
     * "ERROR_SERVICE_NOT_AVAILABLE", and otherwise a generic body. When count <= 0 the inline
     * views are made visible and filled. When count > 0, a network or maintenance error goes to
     * the CommonBaseActivity's showNetworkFailError instead, and the views stay as they were.
     */
    fun showErrorMessage(
        activity: Activity?,
        throwable: Throwable,
        count: Int, layout: RelativeLayout?,
        tittle: CustomTextView_Semibold,
        message: CustomTextView_Regular
    ) {
        val errorMessage = throwable.message ?: ""

        if (count <= 0) {
            if (layout != null)
                layout.visible()
            message.visible()
            tittle.visible()
        }

        // The order of tests decides overlaps. A message holding both "404" and "ERROR_TIMEOUT" is
        // handled as the 403/404 case. That case and the final else set the text whatever count
        // is.
        if (errorMessage.contains("403") || errorMessage.contains("404")) {
            tittle.text = activity?.getString(R.string.api_error_error_occurred)
            message.text = throwable.message

        } else if (errorMessage.contains("ERROR_TIMEOUT") || errorMessage.contains("ERROR_INTERNETCONNECTION")) {
            // "activity is CommonBaseActivity" already implies non-null. When the activity is some
            // other type, this branch changes nothing at all.
            if (activity != null && activity is CommonBaseActivity && count <= 0) {
                tittle.text = ""
                message.text = activity.getString(R.string.error_bad_network)
            } else if (activity is CommonBaseActivity) {
                activity.showNetworkFailError(throwable)
            }

        } else  if (errorMessage.contains("ERROR_SERVICE_NOT_AVAILABLE")) {

            if (activity != null && activity is CommonBaseActivity && count <= 0) {
                tittle.text = activity.getString(R.string.maintenance_mode_header)
                message.text = activity.getString(R.string.maintenance_mode_body)
            } else if (activity is CommonBaseActivity) {
                activity.showNetworkFailError(throwable)
            }
        } else {
            tittle.text = ""
            message.text = activity?.getString(R.string.api_error_body)
        }
    }

    /**
     * Gives whole days from now to startDate. The input must be ISO text with milliseconds and a
     * literal Z; it is parsed in the device zone, and the user offset is added. That day start is
     * compared with the day start of currentServerDate. Example: a difference of 172,800,000 ms
     * divided by 86,400,000 gives 2; division truncates toward zero. Null or unparseable input, or
     * a result outside Int (toIntExact throws), is logged and gives 0.
     */
    fun daysUntil(startDate: String?): Int {
        val inputDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )

        var daysBetween = 0
        try {
            // Parse the input date
            val prevDate = Date(inputDateFormat.parse(startDate)!!.time)
            var postMillsec = prevDate.time
            // The user offset shifts the instant before its day is cut, so the day boundary
            // follows the user's zone.
            postMillsec += AppSettings.getCurrentUserTimeZone()
            var taskDate = Date(postMillsec)

            taskDate = startOfDay(taskDate)
            taskDate = Date(taskDate.time)

            var currentServerDate = this.currentServerDate
            currentServerDate = startOfDay(currentServerDate)

            // Calculate the difference in milliseconds and convert to days
            val diffInMillis = taskDate.time - currentServerDate.time
            // 1000 × 60 × 60 × 24 is 86,400,000, which fits in Int, so doing the multiply before
            // toLong does not overflow.
            val daysInMillis = (1000 * 60 * 60 * 24).toLong()
            daysBetween = Math.toIntExact(diffInMillis / daysInMillis)

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }

        return daysBetween
    }

    /**
     * Builds a new OkHttpClient on every call, each with its own Cache over the app's cache
     * directory and the same byte limit. Platform 2 passes 0 to CacheInterceptor and every other
     * platform passes 1. The interceptor is added as a network interceptor, so it sees the
     * server's actual responses but not answers served from the cache.
     */
    fun getHttpClient(): OkHttpClient {
        if (PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 2) {
            val builder = OkHttpClient.Builder()
            val cacheDir = PicassoConfig.APP_CONTEXT.cacheDir
            builder.cache(Cache(cacheDir, 10485760L))
            builder.addNetworkInterceptor(CacheInterceptor(0))
            return builder.build()
        }
        val builder = OkHttpClient.Builder()
        val cacheDir = PicassoConfig.APP_CONTEXT.cacheDir
        builder.cache(Cache(cacheDir, 10485760L))
        builder.addNetworkInterceptor(CacheInterceptor(1))
        return builder.build()
    }

    /**
     * Sets hour, minute and second to zero in the device's default Calendar zone. The millisecond
     * field is not changed.
     */
    fun startOfDay(date: Date): Date {
        val cal = Calendar.getInstance()

        cal.time = date
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.HOUR_OF_DAY] = 0

        return cal.time
    }

    /**
     * densityDpi / 160 is the dp-to-pixel scale, and the result is truncated. At 480 dpi, 4 dp
     * gives 12 px; at 420 dpi it gives 10.5, which becomes 10.
     */
    fun dpToPx(dp: Float): Int {
        val context = PicassoConfig.APP_CONTEXT
        return (context.resources.displayMetrics.densityDpi.toFloat() / 160 * dp).toInt()
    }

    /**
     * Prints now as UTC wall-clock text, then parses that text back in the device zone, so the
     * Date's fields read as UTC time; the user offset is then added. Example: with the device at
     * UTC+2 and 10:00 UTC, the text "10:00" is parsed as local 10:00 (08:00 UTC), and the offset
     * is added to that. Any failure returns the plain current Date.
     */
    val currentServerDate: Date
        get() {
            val format: SimpleDateFormat

            try {
                format = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")

                var testDate: Date = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault()).parse(
                    format.format(
                        Date().time
                    )
                )!!

                var currentDate = testDate.time
                currentDate += AppSettings.getCurrentUserTimeZone()
                testDate = Date(currentDate)

                return testDate
            } catch (e: Exception) {
                return Date()
            }


        }

    @JvmStatic
    fun logDebug(print: String) {
    }

    /**
     * Reads the night bits of the current configuration. Night mode sets TimeUtils.isDebug to true
     * and day mode sets it to false, and each logs a theme event through the sender chosen by
     * platform. TimeUtils.isLogging works as a one-shot guard: the track methods send only while
     * it is false, then set it true. Here it is reset only when isDebug actually flips, so an
     * event is sent once per change.
     */
    fun applyThemeFromUiMode(context: Context) {
        val uiMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (uiMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                if (!TimeUtils.isDebug)
                    TimeUtils.isLogging = false
                TimeUtils.isDebug = true
                if (PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 1)
                    trackThemeEvent(MixPanelEvents.themeStatus, "dark")
                else
                    trackThemeEventZeus(ZeusMixPanelEvents.themeStatus, "dark")

            }
            Configuration.UI_MODE_NIGHT_NO -> {
                if (TimeUtils.isDebug)
                    TimeUtils.isLogging = false
                TimeUtils.isDebug = false
                if (PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 1)
                    trackThemeEvent(MixPanelEvents.themeStatus, "light")
                else
                    trackThemeEventZeus(ZeusMixPanelEvents.themeStatus, "light")

            }
            // The undefined case sets isDebug to false without resetting isLogging, and it reports
            // "dark".
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                TimeUtils.isDebug = false
                if (PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 1)
                    trackThemeEvent(MixPanelEvents.themeStatus, "dark")
                else
                    trackThemeEventZeus(ZeusMixPanelEvents.themeStatus, "dark")

            }
            else -> {
            }
        }
    }

    /**
     * ZeusMixPanelEvents is an import alias for the same MixPanelEvents type, so both track
     * methods accept the same values. They differ only in where the event goes: Logger.logEvent
     * here, MixPanelTracker.trackEvent below. The flag is set before the payload is built, so even
     * a failed put still blocks later sends until the next reset.
     */
    fun trackThemeEventZeus(events: ZeusMixPanelEvents, mode: String?) {

        if (!TimeUtils.isLogging) {
            TimeUtils.isLogging = true
            val `object` = JSONObject()

            try {
                `object`.put("theme", mode)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }

            // log event
            Logger.logEvent(events, `object`)
        }
    }
    /**
     * Same guard and payload as trackThemeEventZeus; only the call that sends the event differs.
     */
    fun trackThemeEvent(events: MixPanelEvents, mode: String?) {

        if (!TimeUtils.isLogging) {
            TimeUtils.isLogging = true
            val `object` = JSONObject()

            try {
                `object`.put("theme", mode)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }

            // log event
            MixPanelTracker.trackEvent(events, `object`)
        }
    }

    /**
     * Compares the whole value with "sharepoint", ignoring case, once isValidValue has accepted
     * it.
     */
    fun isSharePointType(type: String): Boolean {
        return if (!app.settings2.AppUtils.isValidValue(type)) {
            false
        } else type.equals("sharepoint", ignoreCase = true)
    }

    /**
     * Accepts two spellings, "gdrive" and "googledrive", in any letter case, once isValidValue has
     * accepted the value.
     */
    fun isGoogleDriveType(type: String): Boolean {
        return app.settings2.AppUtils.isValidValue(type) && (
                type.equals("gdrive", ignoreCase = true)
                        || type.equals("googledrive", ignoreCase = true))
    }

    /**
     * Returns the colour with a '#' in front, or white ("#ffffff") when isValidString or
     * isHexColor rejects it. isHexColor's pattern depends on platform: platform 1 accepts only
     * colours without '#', others require it. On platform 1, "1a2b3c" becomes "#1a2b3c" and
     * "#1a2b3c" becomes white. Elsewhere, "#1a2b3c" stays as it is and "1a2b3c" becomes white.
     */
    fun normalizeHexColor(color: String): String {
        var colorStr = color
        colorStr = if (isValidString(colorStr) && isHexColor(colorStr)) {
            if (!colorStr.contains("#")) "#$colorStr" else colorStr
        } else {
            "#ffffff"
        }
        return colorStr
    }

    /**
     * The pattern is compiled on every call, and it is anchored, so the whole string must match. A
     * null colour gives false.
     */
    fun isHexColor(color: String?): Boolean {
        var hexColorPattern: Pattern? = null

        hexColorPattern = if(PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 1) {
            Pattern.compile("^([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")

        } else {
            Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
        }

        var matcher: Matcher? = null
        var hexMatched = false
        if (color != null) {
            matcher = hexColorPattern.matcher(color)
        }

        if (matcher != null) {
            hexMatched = matcher.matches()
        }
        return hexMatched
    }

    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" in the device zone. DateFormat.parse(String) ignores text
     * after the match, such as milliseconds or a zone. It then adds the user offset and prints the
     * month abbreviation, a two-digit day and the year. Null or unparseable input gives "".
     */
    fun formatMediumDate(postedDate: String?): String {
        var postText: String

        // Json format yyyy-MM-dd'T'HH:mm:ss
        val mFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )
        try {
            // Parse post date
            val serverPostDate = mFormat.parse(postedDate)!!
            var postMillsec = serverPostDate.time

            postMillsec += AppSettings.getCurrentUserTimeZone()
            val postDate = Date(postMillsec)

            val postCalendar = Calendar.getInstance()
            postCalendar.time = postDate
            val dateToday = Calendar.getInstance()
            dateToday.add(Calendar.DAY_OF_MONTH, -1)

            postText = SimpleDateFormat(
                "MMM dd, yyyy",
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
            ).format(postDate)
        } catch (e: Exception) {
            e.printStackTrace()
            postText = ""
        }

        return postText
    }

    /**
     * Same parsing and offset as formatMediumDate, but prints only the month abbreviation and the
     * two-digit day. Null or unparseable input gives "".
     */
    fun formatMonthDay(postedDate: String?): String {
        var postText: String

        // Json format yyyy-MM-dd'T'HH:mm:ss
        val mFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )
        try {
            // Parse post date
            val serverPostDate = mFormat.parse(postedDate)!!
            var postMillsec = serverPostDate.time

            postMillsec += AppSettings.getCurrentUserTimeZone()
            val postDate = Date(postMillsec)

            val postCalendar = Calendar.getInstance()
            postCalendar.time = postDate
            val dateToday = Calendar.getInstance()
            dateToday.add(Calendar.DAY_OF_MONTH, -1)

            postText = SimpleDateFormat(
                "MMM dd",
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
            ).format(postDate)
        } catch (e: Exception) {
            e.printStackTrace()
            postText = ""
        }

        return postText
    }

    /** The day of month ("dd") of a server date, moved to the user's time zone when asked. */
    fun getFormattedFeedDateString(postedDate: String?, inUserTimeZone: Boolean): String =
        formatServerDate(postedDate, "dd", inUserTimeZone)

    /** The short month ("MMM") of a server date, moved to the user's time zone when asked. */
    fun getFormattedMonthDateString(context: Context, postedDate: String?, inUserTimeZone: Boolean): String =
        formatServerDate(postedDate, "MMM", inUserTimeZone)

    /**
     * Shared by the two wrappers above. It parses the server pattern in the app's locale, adds the
     * user offset only when asked, and formats with the given pattern. Any failure, including null
     * input, gives "".
     */
    private fun formatServerDate(postedDate: String?, pattern: String, inUserTimeZone: Boolean): String = try {
        val locale = CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        var millis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).parse(postedDate)!!.time
        if (inUserTimeZone) millis += AppSettings.getCurrentUserTimeZone()
        SimpleDateFormat(pattern, locale).format(Date(millis))
    } catch (e: Exception) {
        ""
    }

    /**
     * Prints the time of day only, as "h:mma" with the app's AM/PM labels and no space before the
     * marker; hour 14 and minute 5 print as "2:05" followed by the PM label. No user offset is
     * added. If parsing fails, mFormat stays null and the result is "".
     */
    fun formatTimeAmPm(postedDate: String?): String {


        var serverPostDate: Date? = null
        var mFormat: SimpleDateFormat? = null

        try {

            serverPostDate = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
            ).parse(postedDate)
            serverPostDate = Date(serverPostDate!!.getTime())
            Calendar.getInstance().setTime(serverPostDate)

            val calendar = Calendar.getInstance()

            calendar.add(Calendar.DATE, -1)

            mFormat = SimpleDateFormat(
                "h:mma",
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
            )

            val symbols = DateFormatSymbols(Locale.getDefault())
            symbols.amPmStrings = arrayOf(PicassoConfig.APP_CONTEXT.getString(R.string.lbl_am),
                PicassoConfig.APP_CONTEXT.getString(R.string.lbl_pm))
            mFormat.dateFormatSymbols = symbols

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }

        return mFormat?.format(serverPostDate) ?: ""
    }

    /**
     * A UUID's text form is 36 characters long, so the result is its first ten characters. These
     * are eight hex digits, the first hyphen, and one more hex digit.
     */
    fun generateRandomId(): String {
        val uuid = UUID.randomUUID().toString()
        val builder = StringBuilder(uuid.substring(0, if (uuid.length < 10) uuid.length else 10))
        // Pad to a fixed length of 10 characters
        while (builder.length < 10) {
            builder.append("0")
        }
        return builder.toString()
    }

    /**
     * Always returns a one-element list. It describes the event's id as a native video file, using
     * the same id for the entry, the file and the video, with size 0 and videoStatus 1.
     */
    fun buildFileListFromEvent(event: IntegrationRequest): ArrayList<ListOfFile> {
        val fileList = ArrayList<ListOfFile>()
        val file = ListOfFile()
        file.id = event.id
        file.isAccessible = true
        file.isImage = false
        file.isVideo = true
        file.videoStatus = 1
        file.provider = "native_video"
        file.context = "native_video"
        file.fileId = event.id
        file.videoId = event.id
        file.size = 0
        fileList.add(file)
        return fileList
    }

    /**
     * Copies the configuration before calling setLocale, so the given context's own configuration
     * is left alone. createConfigurationContext then yields resources that look up strings in
     * desiredLocale. A null context gives null.
     */
    fun getLocalizedResources(context: Context?, desiredLocale: Locale): Resources? {
        var conf = context?.getResources()?.getConfiguration() ?: return null
        conf = Configuration(conf)
        conf.setLocale(desiredLocale)
        val localizedContext = context?.createConfigurationContext(conf)
        return localizedContext?.getResources()
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * The corner radius is 4 dp through dpToPx(Float), so it is truncated to whole pixels. A null
     * view is skipped after the drawable is built.
     */
    fun setRoundedBackground(targetView: TextView?, backgroundColor: Int) {
        val cornerRadius = dpToPx(4f)

        val shape = GradientDrawable()
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(backgroundColor)
        shape.cornerRadius = cornerRadius.toFloat()

        targetView?.background = shape
    }

    /**
     * Matches exactly and with case. "page" splits on pageType "news"; an unknown or null type
     * gives "". Example: ("blog_post", null) gives "blog_detail".
     */
    fun getDetailRoute(type: String?, pageType: String?): String {
        return when (type) {
            "page" -> {
                if (pageType == "news") {
                    "news_detail"
                } else {
                    "knowledge_detail"
                }
            }

            "blogpost", "blog_post" -> "blog_detail"
            "album" -> "album_detail"
            "event" -> "event_detail"
            else -> ""
        }
    }

    /**
     * Builds a share path of slug, slugId, postType and contentId. Blog content uses "people" and
     * peopleId; every other type uses "site" and siteId, and an unknown type counts as "page".
     * Platform 2 puts the instance host after a fixed share prefix. Platform 1 URL-encodes the org
     * path into a u= parameter. Other platforms, or a contentType rejected by isValidValue, do
     * nothing. A null context builds the link but does not share it.
     */
    fun shareContentLink(context: Context?, contentType: String, siteId: String, contentId: String, peopleId: String) {
        if (app.settings2.AppUtils.isValidValue(contentType)) {

            var postSlug = "site"
            var slugId = siteId

            // The type is lowercased with Locale.ROOT, so "Blog" and "BLOG" both take the people
            // branch whatever the device language is.
            val postType = if (contentType.lowercase(Locale.ROOT) == "page") {
                "page"
            } else if (contentType.lowercase(Locale.ROOT) == "album") {
                "album"
            } else if (contentType.lowercase(Locale.ROOT) == "blog") {
                postSlug = "people"
                slugId = peopleId
                "blog"
            } else if (contentType.lowercase(Locale.ROOT) == "event") {
                "event"
            } else {
                "page"
            }

            val platform = PicassoConfig.APP_CONTEXT.ceXPlatformAdapter
            if (platform == 2){
                val linkBuilder = StringBuilder()
                linkBuilder.append("https://share.example/d/e/")
                linkBuilder.append(app.settings2.AppUtils.getInstanceUrl().replace("https://", ""))
                    .append(postSlug).append("/").append(slugId)
                linkBuilder.append("/").append(postType).append("/").append(contentId)
                linkBuilder.append("?f=ohysue")
                val shareLinkText = linkBuilder.toString()
                if (context != null) CountUtils.shareLink(context, shareLinkText)
            } else if (platform == 1) {
                val builder = StringBuilder()
                builder.append(app.settings2.AppUtils.getOrgUrl()).append("apex/intranet__app?u=/")
                    .append(postSlug).append("/").append(slugId)
                builder.append("/").append(postType).append("/").append(contentId)

                val url = "https://links.example/?u=" + URLEncoder.encode(builder.toString(), "utf-8")
                if (context != null) CountUtils.shareLink(context, url)
            }

        }
    }

    /**
     * A suffix test on the whole lowercased string. "photo.PNG" gives true; text with a query
     * after the extension gives false.
     */
    fun isImageFile(url: String?): Boolean {
        return (url != null
                && (app.settings2.AppUtils.toLowerEnglish(url).endsWith("png")
                || app.settings2.AppUtils.toLowerEnglish(url).endsWith("jpg")
                || app.settings2.AppUtils.toLowerEnglish(url).endsWith("jpeg")
                || app.settings2.AppUtils.toLowerEnglish(url).endsWith("gif")
                || app.settings2.AppUtils.toLowerEnglish(url).endsWith("heic")))
    }

    /** A short random id (8 hex characters) that tags one request. */
    @JvmStatic
    fun generateShortId(): String = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 8)

    /**
     * True for ids that pass isValidString and begin with "00".
     */
    fun isZeroPrefixedId(userId: String): Boolean {
        return isValidString(userId) && app.settings2.AppUtils.toLowerEnglish(userId).startsWith("00")
    }

    /**
     * Whitespace-only text passes. Only null, empty text and the literal "null" in any letter case
     * fail.
     */
    @JvmStatic
    fun isValidString(str: String?): Boolean {
        return str != null && str.isNotEmpty() && !str.equals("null", ignoreCase = true)
    }

    /** True when the text holds at least one non-blank character. */
    @JvmStatic
    fun hasText(str: String?): Boolean = !str.isNullOrBlank()

    /**
     * Builds the button name, the separator, the action word, then the on or off state string. Any
     * action other than exactly "selected" gets the off string.
     */
    fun buildActionLabel(context: Context, buttonName: String, action: String): String {
        val builder = StringBuilder()

        if ("selected" == action) {
            builder.append(buttonName)
                .append(context.getString(R.string.analytics_action_separator))
                .append(context.getString(R.string.analytics_action))
                .append(context.getString(R.string.analytics_state_on))
        } else {
            builder.append(buttonName)
                .append(context.getString(R.string.analytics_action_separator))
                .append(context.getString(R.string.analytics_action))
                .append(context.getString(R.string.analytics_state_off))
        }
        return builder.toString()
    }

    /**
     * With a valid base and file id, the result is the base, the files API path, the id and
     * "/content". With only a valid base, the result is the base itself. Without a valid base it
     * is "". No '/' is inserted after the base.
     */
    fun buildFileUrlForId(urlFileId: String?): String {
        var fileUrl = ""

        val baseUrl = app.settings2.AppUtils.getBaseUrlInternal()
        if (app.settings2.AppUtils.isValidValue(baseUrl)) {
            fileUrl = if (app.settings2.AppUtils.isValidValue(urlFileId)) {
                val builder = StringBuilder()
                builder.append(baseUrl)
                    .append("services/data/v43.0/connect/files/")
                    .append(urlFileId)
                    .append("/content")

                builder.toString()
            } else {
                baseUrl
            }
        }

        return fileUrl
    }

    /**
     * On platform 2, a URL containing the configured instance URL counts. On other platforms, the
     * lowercased URL must contain one of the four listed domains; any URL that matches the last
     * two also matches "force.com". Text rejected by isValidValue gives false.
     */
    fun isSalesforceUrl(url: String) : Boolean {
        var isSalesforceUrl = false
        if (PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 2) {
            if (app.settings2.AppUtils.isValidValue(url) && url.contains(app.settings2.AppUtils.getInstanceUrl())
            ) {
                isSalesforceUrl = true
            }
        } else {
            if (app.settings2.AppUtils.isValidValue(url)) {
                if (url.lowercase(Locale.getDefault())
                        .contains("force.com")
                ) {
                    isSalesforceUrl = true
                } else if (url.lowercase(Locale.getDefault())
                        .contains("salesforce.com")
                ) {
                    isSalesforceUrl = true
                } else if (url.lowercase(Locale.getDefault())
                        .contains("documentforce.com")
                ) {
                    isSalesforceUrl = true
                } else if (url.lowercase(Locale.getDefault())
                        .contains("visualforce.com")
                ) {
                    isSalesforceUrl = true
                }
            }
        }

        return isSalesforceUrl
    }

    /**
     * Returns the text after the first "&versionId=", not the text before it: "a?x=1&versionId=V1"
     * gives "V1". Without the marker, or with nothing after it, the input comes back unchanged.
     * With several markers, the text between the first two is returned.
     */
    fun stripVersionId(url:String?):String?{
        var buildUrl = url
        if(url!= null && url.contains("&versionId=")) {
            val parts = url.split("&versionId=").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) {
                buildUrl = parts[1]
            }
        }

        return buildUrl
    }

    /**
     * Uses the system display density rather than an app context, and truncates. Density 2.75
     * times 3 dp is 8.25, which gives 8.
     */
    fun dpToPixels(dps: Int): Int {
        val pixels = (dps * Resources.getSystem().displayMetrics.density).toInt()
        return pixels
    }

    /**
     * Adds 0.5 so that a later toInt() rounds to the nearest pixel: 3 dp at density 2.75 gives
     * 8.75, which becomes 9.
     */
    fun dpToPixelsFloat(context:Context, dps: Float): Float {
        val pixels = dps * context.resources.displayMetrics.density + 0.5f
        return pixels
    }

    /**
     * Looks only at the parsed host, so the stream domain in a path or query does not count. A
     * relative URL has a null host and gives false; text URI cannot parse also gives false.
     */
    fun isStreamUrl(url: String?): Boolean {
        var url = url

        if (url == null || url.isEmpty()) {
            return false
        }

        try {
            url = URI(url).host

            if (url != null && (url.contains("web.microsoftstream.com") || url.contains("microsoftstream.com"))) {
                return true
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            return false
        }

        return false
    }

    /**
     * Depth-first search in child order. It enters a child group fully before checking that
     * child's later siblings, and returns the first DatePicker found, or null.
     */
    fun findDatePicker(group: ViewGroup?): DatePicker? {
        if (group != null) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is DatePicker) {
                    return child
                } else if (child is ViewGroup) {
                    val result = findDatePicker(child)
                    if (result != null) return result
                }
            }
        }
        return null
    }

    /**
     * Returns the value when app.settings2.AppUtils.isNotBlankString accepts it, and "" otherwise.
     */
    fun toStringOrEmpty(value: String?): String {
        return if (app.settings2.AppUtils.isNotBlankString(value)) "" + value else ""
    }

    /**
     * The result always starts with one space. A value that is not accepted gives the single space
     * alone.
     */
    fun prefixWithSpace(value: String?): String {
        return if (app.settings2.AppUtils.isNotBlankString(value)) " $value" else " "
    }

    /**
     * maxMemory is the heap limit in bytes, and dividing by 1024 twice gives whole MiB. A 256 MiB
     * limit gives true; 255.9 MiB truncates to 255 and gives false.
     */
    fun isHighMemoryDevice(): Boolean {
        val maxMemory = Runtime.getRuntime().maxMemory()
        val unit: Long = 1024
        return maxMemory / unit / unit >= 256
    }

    /**
     * A null part prints as the text "null": (null, "B") gives "null - B".
     */
    fun joinWithDash(firstName: String?, lastName: String?): String {
        return "$firstName - $lastName"
    }

    /**
     * Null parts print as "null" here too; there is no trimming and no check for blank values.
     */
    fun joinWithSpace(firstValue: String?, lastValue: String?): String {
        return "$firstValue $lastValue"
    }

    /**
     * Handles app-relative links of two kinds. "/people/..." becomes a person request. "/site/..."
     * becomes a site request, but only when "page", "album", "blog" and "event" appear nowhere in
     * the link. Each request takes the last path segment as its id, is dispatched, and true is
     * returned. Anything else returns false for the caller to handle. Example: "/site/abc"
     * dispatches site "abc"; "/site/abc/page/1" gives false.
     */
    fun handleLinkUrl(linkUrl:String) : Boolean {
        val segments = Uri.parse(linkUrl).lastPathSegment
        var isHandled = false
        if (linkUrl.startsWith("/people/")) {
            isHandled = true
            val profileRequest = IntegrationRequest()
            profileRequest.isPeople = true
            profileRequest.id = segments
            // Creates EventDispatcher.instance on first use with double-checked locking, so
            // concurrent callers end up with one dispatcher.
            if (EventDispatcher.instance == null) {
                synchronized(EventDispatcher::class.java) {
                    if (EventDispatcher.instance == null) {
                        EventDispatcher.instance = EventDispatcher()
                    }
                }
            }
            EventDispatcher.instance?.dispatch(profileRequest)
        } else if (linkUrl.startsWith("/site/") && !(linkUrl.contains("page")
                    || linkUrl.contains("album")
                    || linkUrl.contains("blog")
                    || linkUrl.contains("event"))
        ) {
            isHandled = true
            val profileRequest = IntegrationRequest()
            profileRequest.isSite = true
            profileRequest.id = segments
            if (EventDispatcher.instance == null) {
                synchronized(EventDispatcher::class.java) {
                    if (EventDispatcher.instance == null) {
                        EventDispatcher.instance = EventDispatcher()
                    }
                }
            }
            EventDispatcher.instance?.dispatch(profileRequest)
        }

        return isHandled
    }

    /**
     * SHOW_IMPLICIT lets the input method decline; the view normally needs focus for the keyboard
     * to open.
     */
    fun showKeyboard(etText: EditText?, content: Context) {
        val imm = content.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Whether UI that loads from the network (images) can be shown: the device is online. */
    fun canIShowNetworkableUI(): Boolean = isNetworkAvailable()

    /**
     * Reads a boolean resource from the app context, so the answer follows that context's resource
     * qualifiers, not any particular activity's.
     */
    fun isTabletDevice(): Boolean {
        return PicassoConfig.APP_CONTEXT.resources.getBoolean(R.bool.istablet)
    }

    fun isLandscapeTablet(context:Context): Boolean {
        return isTabletDevice() && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The same connectivity check as isNetworkAvailable, without the access-token condition.
     */
    fun isNetworkConnected(): Boolean {

        var networkConnected = false

        val context = PicassoConfig.APP_CONTEXT

        if(context != null) {

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (AppHelper.getNetworkMonitor(context) != null) {
                networkConnected = NetworkMonitor.isNetworkConnected(connectivityManager)
            }
        }

        return networkConnected
    }

    /**
     * API 33 and later use the ResolveInfoFlags overload; older versions use the int-flag one. A
     * null intent throws through !!. On Android 11 and later, package visibility rules can hide
     * apps the manifest does not declare, which leaves the list empty.
     */
    fun queryActivities(
        activity: FragmentActivity,
        requestedIntent: Intent?,
    ): List<ResolveInfo> {
        val resInfosList: List<ResolveInfo>
        val packageManager: PackageManager = activity.packageManager

        resInfosList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                requestedIntent!!,
                PackageManager.ResolveInfoFlags.of(
                    PackageManager.GET_META_DATA.toLong()
                )
            )
        } else {
            packageManager.queryIntentActivities(
                requestedIntent!!, PackageManager.GET_META_DATA
            )
        }

        return resInfosList

    }

    /**
     * Starts the user deep link only when at least one activity resolves it; otherwise it shows
     * the app-not-available message. The two ids go into the URI without escaping.
     */
    fun openSlackUser(
        context: FragmentActivity,
        slackTenantId: String,
        slackUserId: String,
    ) {
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data =
            Uri.parse("slack://user?team=$slackTenantId&id=$slackUserId")
        val slackMessage: List<ResolveInfo> = queryActivities(context, openURL)
        if (CollectionUtils.isNotEmptyCollection(slackMessage)) {
            context.startActivity(openURL)
        } else {
            CommonUtils.showErrorMessage(
                context,
                context.resources.getString(R.string.slack_app_not_available),
                context.resources.getString(R.string.error_oops))
        }
    }

    /**
     * The chat link is https, so any activity that can open it, a browser included, makes the list
     * non-empty. The error message shows only when nothing handles the link.
     */
    fun openTeamsChat(
        context: FragmentActivity,
        microsoftTeamsConnectedAs: String,
    ) {

        val chatIntent = Intent(Intent.ACTION_VIEW)
        val data_link = "https://teams.microsoft.com/l/chat/0/0?users=$microsoftTeamsConnectedAs"
        chatIntent.data = Uri.parse(data_link)
        val ms_teams_activities: List<ResolveInfo?> = queryActivities(context, chatIntent)
        if (CollectionUtils.isNotEmptyCollection(ms_teams_activities)) {
            context.startActivity(chatIntent)
        } else {
            CommonUtils.showErrorMessage(
                context,
                context.resources.getString(R.string.teams_app_not_available),
                context.resources.getString(R.string.error_oops))
        }
    }

    /**
     * Applies the primary colour to the back-arrow drawable from DrawableUtils with SRC_ATOP,
     * which colours opaque pixels and keeps transparent ones clear. API 29 and later use
     * BlendModeColorFilter; older versions use the PorterDuff overload. The tinted drawable is
     * neither returned nor attached to a view here.
     */
    fun tintIconPrimary(context: Context?) {
        if (context != null) {
            val arrowBackNavigationIcon =
                DrawableUtils.getDrawable(context, R.drawable.ic_action_back)

            if (arrowBackNavigationIcon != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    arrowBackNavigationIcon.colorFilter = BlendModeColorFilter(
                        app.settings2.AppUtils.getPrimaryColor(),
                        BlendMode.SRC_ATOP
                    )
                } else {
                    arrowBackNavigationIcon.setColorFilter(
                        app.settings2.AppUtils.getPrimaryColor(),
                        PorterDuff.Mode.SRC_ATOP
                    );
                }
            }
        }
    }

    /**
     * Same tinting as tintIconPrimary, but for the given drawable id and the tertiary colour. A
     * null context or a null drawable does nothing.
     */
    fun tintIconAccent(drawable:Int, context: Context?) {
        if (context != null) {
            val arrowBackNavigationIcon =
                DrawableUtils.getDrawable(context, drawable)

            if (arrowBackNavigationIcon != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    arrowBackNavigationIcon.colorFilter = BlendModeColorFilter(
                        context.getColor(R.color.tertiary_color),
                        BlendMode.SRC_ATOP
                    )
                } else {
                    arrowBackNavigationIcon.setColorFilter(
                        context.getColor(R.color.tertiary_color),
                        PorterDuff.Mode.SRC_ATOP
                    );
                }
            }
        }
    }

    /**
     * Tints with the muted text colour, then sets alpha 153 of 255, which is 60% opacity.
     */
    fun tintIconMuted(drawable:Int, context: Context?) {
        if (context != null) {
            val arrowBackNavigationIcon =
                DrawableUtils.getDrawable(context, drawable)

            if (arrowBackNavigationIcon != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    arrowBackNavigationIcon.colorFilter = BlendModeColorFilter(
                        context.getColor(R.color.muted_text_color),
                        BlendMode.SRC_ATOP
                    )
                } else {
                    arrowBackNavigationIcon.setColorFilter(
                        context.getColor(R.color.muted_text_color),
                        PorterDuff.Mode.SRC_ATOP
                    );
                }
                arrowBackNavigationIcon.alpha = 153
            }
        }
    }

    /**
     * Tints the given icon with the default accent colour. Here the context must not be null; a
     * null drawable is skipped through the safe calls.
     */
    fun tintIcon(icon:Int, context: Context) {
        val tradeAtkDrawable = DrawableUtils.getDrawable(context, icon)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tradeAtkDrawable?.colorFilter = BlendModeColorFilter(
                context.getColor(R.color.default_accent),
                BlendMode.SRC_ATOP
            )
        } else {
            tradeAtkDrawable?.setColorFilter(
                context.getColor(R.color.default_accent),
                PorterDuff.Mode.SRC_ATOP
            );
        }
    }

    /**
     * Uses !!, so this throws if DrawableUtils returns no drawable for the brand menu icon.
     */
    fun tintIconDefault(context: Context) {
        val recognizeContentDrawable =
            DrawableUtils.getDrawable(context, R.drawable.ic_menu_brand)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            recognizeContentDrawable!!.colorFilter = BlendModeColorFilter(
                context.getColor(R.color.black),
                BlendMode.SRC_ATOP
            )
        } else {
            recognizeContentDrawable!!.setColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * A BitmapDrawable's bitmap, or the drawable itself, is set first. Then every drawable is
     * drawn into a new ARGB_8888 bitmap of its intrinsic size (4 bytes per pixel), and that
     * bitmap's byte count decides the final image. Over the limit, the bitmap is shrunk and set;
     * otherwise the drawable is set, replacing the first step's image.
     */
    fun setDrawableImage(drawable: Drawable, singleImageView: ImageView) {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            val sizeInBytes = bitmapDrawable.bitmap.byteCount
            if (bitmapDrawable.bitmap != null && sizeInBytes < 99614720) {
                singleImageView.setImageBitmap(bitmapDrawable.bitmap)
            } else {
                singleImageView.setImageDrawable(drawable)
            }
        }

        // Create a bitmap of the drawable so we can test the size.
        val bitmap: Bitmap
        // A drawable with no intrinsic size, such as a plain colour, is drawn into a 1×1 bitmap,
        // which stays under the limit.
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val sizeInBytes = bitmap.byteCount
        if (sizeInBytes > 99614720) {
            var scaledBitmap: Bitmap?
            scaledBitmap = if (bitmap.width > 1000) {
                // The first decimal digit of the width sets the divisor. A width of 4000 gives
                // '4', so both sides are divided by 5 and the width becomes 800; a width of 1200
                // is divided by 2.
                val scalefactor = ("" + bitmap.width)[0].toString().toInt()
                Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.width / (scalefactor + 1),
                    bitmap.height / (scalefactor + 1),
                    false
                )
            } else bitmap
            // Runs on the bitmap that may already be scaled. A height still at 3000 gives divisor
            // 4, which makes it 750.
            if (scaledBitmap!!.height > 1000) {
                val scalefactor = ("" + scaledBitmap.height)[0].toString().toInt()
                scaledBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    scaledBitmap.width / (scalefactor + 1),
                    scaledBitmap.height / (scalefactor + 1),
                    false
                )
            }
            singleImageView.setImageBitmap(scaledBitmap)
        } else
            singleImageView.setImageDrawable(drawable)
    }

    /**
     * Sends a plain VIEW intent with no resolver check and no catch, so exceptions from
     * startActivity reach the caller. Null or empty URLs and a null context do nothing.
     */
    fun openUrlInBrowser(context: Context?, url:String?){
        if(url != null && url.isNotEmpty()) {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.setData(Uri.parse(url))

            context?.startActivity(browserIntent)
        }
    }

    /** True when the text is set and is not the literal "null". */
    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrBlank() && !value.equals("null", ignoreCase = true)

    /** True when the address names a video file or a video host (YouTube, Vimeo). */
    @JvmStatic
    fun isVideoLink(url: String?): Boolean {
        if (!hasValue(url)) return false
        // Path and host are lowercased separately, and the extension test uses only the path. A
        // path ending "clip.MP4" with a query after it still counts.
        val path = Uri.parse(url).path?.lowercase() ?: ""
        val host = Uri.parse(url).host?.lowercase() ?: ""
        return listOf(".mp4", ".mov", ".m4v", ".webm", ".3gp", ".mkv", ".m3u8").any { path.endsWith(it) } ||
                host.contains("youtube.com") || host.contains("youtu.be") || host.contains("vimeo.com")
    }

    /** Plays the video at the address in the device's video player (its host's app for a hosted video). */
    @JvmStatic
    fun playVideo(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Uri.parse(url).host.let { it == null || !(it.contains("youtu") || it.contains("vimeo")) }) {
            intent.setDataAndType(uri, "video/*")
        } else {
            intent.data = uri
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openUrlInBrowser(context, url)
        }
    }

    /** Opens the link in the browser; nothing happens without a context or a link. */
    @JvmStatic
    fun openLink(context: Context?, url: String?) {
        openUrlInBrowser(context, url)
    }

    /**
     * AppSettings.isEuRegion() picks one of two fixed hosts. The partner id appears twice in the
     * result, once in the path and once as partner_id. All ids are appended without escaping.
     */
    fun buildKalturaEmbedUrl(parterId: String, subPartnerId: String, playerId: String, uiconfId: String, entryId: String): String {
        val baseUrl = if (AppSettings.isEuRegion()) {
            "https://api.irp2.ovp.kaltura.com"
        } else {
            "https://cdnapisec.kaltura.com"
        }
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseUrl).append("/p/").append(parterId).append("/sp/").append(subPartnerId)
        urlBuilder.append("/embedIframeJs/uiconf_id/").append(uiconfId).append("/partner_id/").append(parterId)
        urlBuilder.append("?iframeembed=true&playerId=").append(playerId).append("&entry_id=").append(entryId)
        urlBuilder.append("&flashvars[streamerType]=auto")
        return urlBuilder.toString()
    }

    /**
     * Uses the same region choice of host as the embed URL, with a fixed 550 by 480 size in the
     * path.
     */
    fun buildKalturaThumbnailUrl(parterId: String, entryId: String): String {
        val baseUrl = if (AppSettings.isEuRegion()) {
            "https://api.irp2.ovp.kaltura.com"
        } else {
            "https://cdnapisec.kaltura.com"
        }
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseUrl).append("/p/").append(parterId).append("/thumbnail/entry_id/").append(entryId)
        urlBuilder.append("/width/550/height/480")
        return urlBuilder.toString()
    }

    /** The same as openStreamVideo (the name the reply list calls it by). */
    fun openStreamUrl(context: Context, url: String) = openStreamVideo(context, url)

    fun openStreamVideo(context: Context, url: String) {
        var streamURL = url
        try {
            if (streamURL.contains("/embed/")) {
                streamURL = streamURL.replace("/embed/", "/")
            }
            val info =
                context.packageManager.getPackageInfo(
                    "com.microsoft.stream", PackageManager.GET_META_DATA
                )
            if (info != null) {
                val shareIntent = Intent(Intent.ACTION_VIEW, Uri.parse(streamURL))
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.setPackage(info.packageName)
                context.startActivity(shareIntent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.microsoft.stream")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.stream")
                    )
                )
            }
        }
    }

    /**
     * The custom toast shows only when isValidValue accepts the text. Success sets the tick icon,
     * its tint and the border background; failure sets the cancel icon with a red tint and the
     * other background. Hiding is posted 3000 ms later on the calling thread's Looper. On a thread
     * without a Looper the handler is null, so the layout stays visible.
     */
    fun showToast(
        success: Boolean,
        context: Context,
        parentLayout: ConstraintLayout,
        tickImage: ImageView,
        toastTextTv: TextView,
        toastTest: String
    ) {
        toastTextTv.text = toastTest
        val text = toastTextTv.text
        if(text != null && app.settings2.AppUtils.isValidValue(text.toString())) {
            parentLayout.visible()

            if(success) {
                tickImage.setImageResource(R.drawable.done_icon)
                DrawableUtils.setImageTint(
                    tickImage,
                    ContextCompat.getColor(context, R.color.empty_state_text)
                )
                parentLayout.background =
                    DrawableUtils.getDrawable(context, R.drawable.toast_border)
            } else {
                tickImage.setImageResource(R.drawable.ic_toast_cancel)
                DrawableUtils.setImageTint(
                    tickImage,
                    ContextCompat.getColor(context, R.color.discard_red)
                )
                parentLayout.background =
                    DrawableUtils.getDrawable(context, R.drawable.toast_select_icon_background_color)
            }


            val handler = Looper.myLooper()?.let {
                Handler(it)
            }
            val runnable = Runnable { parentLayout.visibility = View.GONE }
            handler?.postDelayed(runnable,3000)
        }
    }

    /**
     * Creates the app folder under external storage if it is missing, then queues a download with
     * a bearer Authorization header and no notification. The file is saved under Downloads, in the
     * app folder, under fileName. Returns the DownloadManager id, or -1 when downloadLink is null;
     * the folder is created either way.
     */
    fun downloadFile(
        downloadLink: String?,
        fileName: String,
        downloadManager: DownloadManager,
    ): Long {
        val builder = StringBuilder()
        builder.append(File.separator).append(app.settings2.AppUtils.getAppFolderName()).append(File.separator)

        val folder =
            File("${Environment.getExternalStorageDirectory().absolutePath}$builder")

        if (!folder.exists()) {
            folder.mkdirs()
        }

        if (downloadLink != null) {
            val downloadUri = Uri.parse(downloadLink)

            val request = DownloadManager.Request(downloadUri).apply {
                addRequestHeader("Authorization", "Bearer %s".format( app.settings2.AppUtils.getAccessToken()))
                setTitle(fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                // The subpath is the separator, the folder name, the separator and fileName,
                // relative to the public Downloads directory.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "$builder$fileName"
                )

            }
            return downloadManager.enqueue(request)
        }

        return -1
    }

    /**
     * Four cases in order. Both ids give the content URL with a versionID query. Only fileId gives
     * the plain content URL. Neither id, with a non-empty base, gives the base. Otherwise the
     * result is the org URL. A versionID without a valid fileId falls through to the base URL.
     */
    fun buildFileContentUrl(fileId: String, versionID: String): String {
        var requestUrl: String
        if (isValidString(versionID) && isValidString(fileId)) {
            requestUrl = app.settings2.AppUtils.getBaseUrlInternal() + "services/data/v43.0/connect/files/" + fileId + "/content?versionID=" + versionID
        } else if (isValidString(fileId)) {
            requestUrl = app.settings2.AppUtils.getBaseUrlInternal() + "services/data/v43.0/connect/files/" + fileId + "/content"
        } else if (app.settings2.AppUtils.getBaseUrlInternal().isNotEmpty()) {
            requestUrl = app.settings2.AppUtils.getBaseUrlInternal()
        } else {
            requestUrl = app.settings2.AppUtils.getOrgUrl()
        }
        return requestUrl
    }

    /**
     * fileId is not checked, so a null id prints as "null" in the path. A base that isValidValue
     * rejects but that is not empty is returned on its own.
     */
    fun buildFileContentUrlWithBase(fileId: String?, baseUrl: String?): String {
        var requestUrl: String
        if (baseUrl != null && app.settings2.AppUtils.isValidValue(baseUrl)) {
            requestUrl = baseUrl + "services/data/v43.0/connect/files/" + fileId + "/content"
        } else if (baseUrl != null && baseUrl.isNotEmpty()) {
            requestUrl = baseUrl
        } else {
            requestUrl = ""
        }
        return requestUrl
    }

    /**
     * Uses one colour for the progress, the track and the indeterminate tint. A null bar is
     * ignored.
     */
    fun setProgressTint(bar: ProgressBar?, color: Int) {
        if (bar != null) {
            val colorStateList = ColorStateList.valueOf(color)

            bar.progressTintList = colorStateList
            bar.backgroundTintList = colorStateList
            bar.indeterminateTintList = colorStateList
        }
    }

    /**
     * Sets a black-tinted circle as the view's background, then loads the URL, fitted and
     * centre-cropped, into the view. ImageLoadCallback receives the view, the circle drawable and
     * the value 4.
     */
    fun loadCircleImage(imageUrl:String?, context: Context, imageView: CircleImageView, picasso: Picasso) {

        val drawableCircle = DrawableUtils.getDrawable(context, R.drawable.circle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawableCircle?.colorFilter = BlendModeColorFilter(
                context.getColor(R.color.black),
                BlendMode.SRC_ATOP
            )
        } else {
            drawableCircle?.setColorFilter(
                context.getColor(R.color.black),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        imageView.setBackground(drawableCircle)
        val requestCreator = picasso.load(imageUrl)
        requestCreator.fit()
        requestCreator.centerCrop()
        requestCreator.into(imageView, ImageLoadCallback(imageView, drawableCircle, 4))

    }

    /**
     * Shows the default image at once. If Picasso, the drawable and the URL are all usable, it
     * then loads the URL over that image, with the same drawable as placeholder. No error image is
     * set, and the callback does nothing either way.
     */
    fun loadImageWithPlaceholder(
        imageUrl: String?,
        imageView: AppCompatImageView,
        picassoInstance: Picasso?,
        context: Context
    ) {
        val drawableCircle = DrawableUtils.getDrawable(context, R.drawable.default_img_icon)

        imageView.setImageDrawable(drawableCircle)
        if(picassoInstance != null && drawableCircle != null) {
            if (app.settings2.AppUtils.isValidValue(imageUrl)) {
                val requestCreator = picassoInstance.load(imageUrl)
                requestCreator.placeholder(drawableCircle)
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.into(
                    imageView,
                    object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception?) {
                        }
                    }
                )

            }
        }
    }

    /**
     * Makes UTC the default zone for the whole process while it runs, so the parser (literal Z,
     * milliseconds) and the output formatter both work in UTC. The finally block restores the
     * previous default even after an error. Only platform 1 adds the user offset before printing
     * "MMM dd, yyyy"; other platforms show the UTC date. Failures give "".
     */
    fun formatUtcDate(actionDate: String?): String {
        // Store current default timezone
        val currentTimeZone = TimeZone.getDefault()

        // Change to UTC Time zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

        // Both formatters are created after setDefault, so each takes UTC as its zone.
        val jsonDateFormatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )
        var postText = ""

        try {
            var serverPostDate = jsonDateFormatter.parse(actionDate)

            if(PicassoConfig.APP_CONTEXT.ceXPlatformAdapter == 1)  {
                var postMillsec = serverPostDate.time

                postMillsec += AppSettings.getCurrentUserTimeZone()
                serverPostDate = Date(postMillsec)
            }
            val format = SimpleDateFormat(
                "MMM dd, yyyy",
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
            )

            val serverPostCalendar = Calendar.getInstance()
            serverPostCalendar.time = serverPostDate
            postText = format.format(serverPostDate)

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        } finally {
            TimeZone.setDefault(currentTimeZone)
        }
        return postText
    }

    /**
     * Uses the same UTC window as formatUtcDate, but with the caller's input pattern. It always
     * adds the user offset and prints "EEE MMM dd, yyyy". A null date is parsed as "", which
     * throws, so the result is "".
     */
    fun formatDateInUtc(actionDate: String?, inputFormat:String): String {
        // Store current default timezone
        val currentTimeZone = TimeZone.getDefault()

        // Change to UTC Time zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

        val jsonDateFormatter = SimpleDateFormat(
                inputFormat,
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )
        var postText = ""

        try {
            val action = actionDate ?: ""
            val serverPostDate: Date? = jsonDateFormatter.parse(action)

            var postMillsec = serverPostDate?.time ?: Date().time

            postMillsec += AppSettings.getCurrentUserTimeZone()
            val postDate = Date(postMillsec)

            val format = SimpleDateFormat(
                "EEE MMM dd, yyyy",
                CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
            )

            val serverPostCalendar = Calendar.getInstance()
            serverPostCalendar.time = postDate
            postText = format.format(postDate)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            TimeZone.setDefault(currentTimeZone)
        }
        return postText
    }

    /**
     * Parses the server pattern explicitly in UTC, without changing the global default. It adds
     * the user offset when isLocal is set, then prints the two-digit day in the device's default
     * zone. A null date or a failed parse gives "".
     */
    fun formatDayOfMonth(context: Context, actionDate: String?, isLocal: Boolean): String {
        // Json format yyyy-MM-dd'T'HH:mm:ss

        var postText = ""

        if (actionDate != null) {
            try {
                val mFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
                )
                mFormat.timeZone = TimeZone.getTimeZone("UTC")

                var serverEventDate: Date? = mFormat.parse(actionDate)

                if (isLocal) {
                    if (serverEventDate != null) {
                        serverEventDate = Date(serverEventDate.getTime() + AppSettings.getCurrentUserTimeZone())
                    }
                } else if (serverEventDate != null)
                    serverEventDate = Date(serverEventDate.getTime())

                val serverEventCalendar = Calendar.getInstance()
                if (serverEventDate != null) {
                    serverEventCalendar.time = serverEventDate
                }


                val formatTime = SimpleDateFormat(
                    "dd", CommonUtils.getCurrentLocale(
                        PicassoConfig.APP_CONTEXT
                    )
                )

                val symbols = DateFormatSymbols(Locale.getDefault())
                symbols.amPmStrings = arrayOf(context.getString(R.string.lbl_am), context.getString(R.string.lbl_pm))
                formatTime.dateFormatSymbols = symbols
                val eventTime = if (serverEventDate != null) formatTime.format(serverEventDate) else ""

                postText = eventTime

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return postText
    }

    /**
     * Unlike formatDayOfMonth, this parses in the device's default zone. It adds the user offset
     * when isLocal is set, then uppercases the month abbreviation with the default locale, so
     * "Mar" becomes "MAR".
     */
    fun formatMonthUpper(actionDate: String?, isLocal: Boolean): String {
        // Json format yyyy-MM-dd'T'HH:mm:ss

        var postText = ""

        val mFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT)
        )

        if (actionDate != null) {
            try {
                var serverEventDate: Date? = mFormat.parse(actionDate)

                if (isLocal) {
                    if (serverEventDate != null) {
                        serverEventDate =
                            Date(serverEventDate.getTime() + AppSettings.getCurrentUserTimeZone())
                    }
                } else if (serverEventDate != null)
                    serverEventDate = Date(serverEventDate.getTime())
                val dateFormat = SimpleDateFormat("MMM", CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT))
                postText = if (serverEventDate != null) {
                    val date = dateFormat.format(serverEventDate)
                    date.uppercase(Locale.getDefault())
                } else {
                    ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return postText
    }

    /**
     * Same as formatMonthUpper, but the caller supplies the offset in milliseconds instead of it
     * being read from AppSettings.
     */
    fun formatMonthAbbrevWithOffset(offset:Long, dateInString: String, isLocal: Boolean): String {
        var postText = ""
        var format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT))

        try {
            var actionDate: Date? = format.parse(dateInString)

            if (actionDate != null) {
                if(isLocal)
                    actionDate = Date(actionDate.time + offset)
                else
                    actionDate = Date(actionDate.time)
            }


            format = SimpleDateFormat("MMM", CommonUtils.getCurrentLocale(PicassoConfig.APP_CONTEXT))
            if (actionDate != null) {
                postText = format.format(actionDate).uppercase(Locale.getDefault())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return postText
    }

    /** Congratulates the user on a nomination sent (a long toast on the activity). */
    @JvmStatic
    fun showNCongratulationScreen(activity: Activity?) {
        if (activity == null) return
        // Takes the string from the app module's R class, not the commons R imported above.
        android.widget.Toast.makeText(activity, com.oblalin.aurora.R.string.nomination_congratulation, android.widget.Toast.LENGTH_LONG).show()
    }

    fun hideKeyboard(
        etText: EditText?,
    ) {
        if (etText != null) {
            val imm =
                PicassoConfig.APP_CONTEXT.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            // Uses the app context's input method manager with the view's window token, so an
            // EditText that is not attached to a window has no effect.
            imm.hideSoftInputFromWindow(etText.applicationWindowToken, 0)
        }
    }

    fun setKeyboardAdjustResize(dialog: Dialog) {
        // Sets the dialog window's soft-input mode to always hidden, so the keyboard is hidden
        // when the window gains focus. A dialog without a window is left as it is.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Appends " *" and colours only those two characters opaque red. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text appended later uncoloured. Example: "Name" becomes "Name *" with the span
     * covering indices 4 to 6.
     */
    fun buildRequiredLabel(baseLabel: String?): SpannableStringBuilder {
        val labelBuilder: SpannableStringBuilder = SpannableStringBuilder().append(baseLabel)
        val color = 0xFFFF0000.toInt()
        val indicatorSpan: ForegroundColorSpan = ForegroundColorSpan(color)
        val indicatorStart: Int = labelBuilder.length
        val indicator = " *"
        labelBuilder.append(indicator)
        val indicatorEnd: Int = labelBuilder.length
        labelBuilder.setSpan(indicatorSpan, indicatorStart, indicatorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return labelBuilder
    }

    fun showPendingItemsBanner(textView: CustomTextView_Regular) {
        // A count of exactly 1 takes the singular string; any other count fills the count into the
        // plural format.
        val bannerText: String = if (AppSettings.getPendingItemCount() == 1) {
            textView.context.getString(2131951826)
        } else {
            textView.context.getString(2131951825, "${AppSettings.getPendingItemCount()}")
        }
        textView.visible()
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.text = bannerText

        // The background colour is chosen in this order. An alert colour that isValidValue accepts
        // and that has more than two characters is normalised; one that is accepted but shorter
        // gives null. With custom branding, the saved alertBackgroundColor, or the default when
        // none is saved, is normalised. Otherwise the fixed default is used.
        var color: String? = "1C1C1E"
        if (app.settings2.AppUtils.isValidValue(ThemeConfig.getAlertColor())) {
            if (isValidString(ThemeConfig.getAlertColor()) && ThemeConfig.getAlertColor().length > 2) {
                // normalizeHexColor returns a non-empty string on every path, so themeColor always
                // replaces the default here.
                val themeColor = normalizeHexColor(ThemeConfig.getAlertColor())
                if (themeColor.isNotEmpty()) {
                    color = themeColor
                }
            } else {
                color = null
            }
        } else if (AppSettings.hasCustomBranding()) {
            var brandColor = "1C1C1E"
            val savedColor = DrawableFactory.getColorPreference("alertBackgroundColor")
            if (savedColor.isNotEmpty()) {
                brandColor = savedColor
            }
            color = normalizeHexColor(brandColor)
        } else {
            color = "#1C1C1E"
        }
        // Adds '#' only when it is missing. When TimeUtils.isDebug is true, the fixed light
        // background below overrides every choice above.
        val backgroundColor = if (color != null && !color.contains("#")) "#$color" else color
        textView.setBackgroundColor(Color.parseColor(if (TimeUtils.isDebug) "#F2F2F7" else backgroundColor))

        val textColor = AppSettings.getBannerTextColor(textView.context)
        if (textColor != null) {
            textView.setTextColor(textColor.toInt())
        }
        // Sets only the left compound drawable, from a numeric resource id, with 10 dp of padding.
        textView.setCompoundDrawablesWithIntrinsicBounds(2131230858, 0, 0, 0)
        textView.compoundDrawablePadding = dpToPx(10f)
        // compoundDrawables always has four slots, with null for empty ones, hence the safe call.
        // The banner colour is read again for each slot.
        for (drawable in textView.compoundDrawables) {
            val tintColor = AppSettings.getBannerTextColor(textView.context)
            if (tintColor != null) {
                drawable?.setColorFilter(tintColor.toInt(), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Another name for getHttpClient, so each call builds a new client with its own cache.
     */
    @JvmStatic
    fun createHttpClient(): OkHttpClient = getHttpClient()

    // dp to pixels, unrounded.
    fun dpToPx(dp: Int): Float = PicassoConfig.APP_CONTEXT.resources.displayMetrics.densityDpi.toFloat() / 160 * dp

    /**
     * The context argument is ignored; the answer comes from the app context's resources through
     * isTabletDevice.
     */
    fun isTablet(context: Context): Boolean = isTabletDevice()

    fun loadDrawable(resId: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, resId)

    /**
     * A null-safe wrapper, since isGoogleDriveType takes a non-null String.
     */
    fun isGoogleDriveProvider(provider: String?): Boolean = provider != null && isGoogleDriveType(provider)

    // Drives other than Google Drive whose files are linked, not uploaded.
    fun isExternalDriveProvider(provider: String?): Boolean =
        provider != null && listOf("dropbox", "onedrive", "box", "sharepoint").any { provider.equals(it, ignoreCase = true) }

    // Thumbnail rendition of an uploaded file, served by the files API of the given host.
    fun getPreviewImageThumbnailUrl(contentDocumentId: String?, chatterUrl: String?): String =
        (chatterUrl ?: "") + "services/data/v43.0/connect/files/" + contentDocumentId + "/rendition?type=THUMB720BY480"

    // The page a deeplink is resolved in: the mobile web app, which then runs the link's script.
    fun getSyncHtml(): String = AuroraCommonUtils.getMobileContentHtml()

    /**
     * Unlike hasText, whitespace-only text passes; only null and empty text fail.
     */
    @JvmStatic
    fun isNonEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /**
     * Also builds a new client on each call, just as createHttpClient does.
     */
    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = getHttpClient()

    /** A list's loading row spins only while the device is online (more can be fetched). */
    @JvmStatic
    fun shouldShowLoader(): Boolean = isNetworkAvailable()
}
