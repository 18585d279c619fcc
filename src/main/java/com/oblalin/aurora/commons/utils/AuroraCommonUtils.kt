/*
 * Gathers helpers shared across feed, recognition and settings screens: parsing and formatting
 * dates, parsing URL queries, building JSON request bodies for feed posts and comments, and
 * showing bottom sheets and dialogs. Most date helpers parse with SimpleDateFormat in the locale
 * from CommonUtils.getLocale and shift the result by AppPreferences.getTimeOffset. Several of them
 * return an empty string when parsing throws. The two feed-body builders follow the same order:
 * action and subject fields, then files, then a moderationResult, then a recognition body from
 * buildRecognitionBody. The sheet helpers inflate a data-binding layout into a SheetDialog, wire a
 * close control and set the peek height in an on-show listener, which only runs once show() is
 * called.
 */
package com.oblalin.aurora.commons.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.StaticLayout
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import appcontext.AppContextHolder as AuroraApplication
import branding.BrandingColors
import collections.CollectionUtils
import databinding.BottomSheetWhoCanWinBinding
import databinding.DialogSuccessBinding
import databinding.LayoutAiAnswerBinding
import databinding.LayoutBottomSheetDialogBinding
import databinding.LayoutBottomSheetDialogShareOptsBinding
import databinding.LayoutBottomSheetPostOptionsBinding
import databinding.LayoutBsDelegateBinding
import dialogs.SheetDialog
import extensions.capitalizeFirstLetter
import app.locale.getBaseUrl
import helpers.getBrandColor
import extensions.getChatterUrl
import extensions.getLoggedInUserId
import extensions.getPrimaryLinkColor
import extensions.getScriptBaseUrl
import textutil.hasText
import extensions.isValid
import app.helper.AppHelper
import logging.Logger
import app.prefs.AppPreferences
import smartanswer.SmartAnswerCallback
import storage.BrandingStore
import support.applyBrandTint
import support.getCachedValue
import theme.ThemeColors
import ui.DrawableUtils
import ui.ViewVisibility

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.R
import com.oblalin.aurora.commons.callback.IAwardPostClickCallback
import com.oblalin.aurora.commons.interfaces.DeeplinkCallback
import com.oblalin.aurora.commons.model.common_models.MediaFileItems
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.feed.ReplyOptionAction
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.save_recognition.sales_force.RecognitionBody
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.WhoCanWinItem
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AuroraCommonUtils {
    /** The colour of links and actions: the brand colour. */
    /** The primary (brand) colour. */
    @JvmStatic
    fun getPrimaryColor(): Int = app.prefs.UserPrefs.getBrandColorValue()

    /**
     * Returns the same stored brand colour value as getPrimaryColor and getThemeColor. The three
     * differ only in name and in whether Java sees them as static.
     */
    @JvmStatic
    fun getBrandAnchorColor(): Int = app.prefs.UserPrefs.getBrandColorValue()

    /** The theme's accent: the brand colour. */
    fun getThemeColor(): Int = app.prefs.UserPrefs.getBrandColorValue()


    /** The brand colour used for links and other anchors (the drawer's dashboard link). */
    @JvmStatic
    @get:JvmName("brandAnchorColorValue")
    val brandAnchorColor: Int get() = getBrandColor()


    // Set when the server reports maintenance mode; the interceptors then stop calling it.
    @JvmField
    var isMediaActive: Boolean = false

    var currentUri: Uri? = null
    var cachedFlag: Boolean? = null
    var cachedList: List<*>? = null
    var mediaPlayer: MediaPlayer? = null
    var isPlaying: Boolean = false
    var mediaRecorder: MediaRecorder? = null
    var isRecording: Boolean = false

    /**
     * Holds the WebView most recently created by loadDeeplinkInWebView. Each call replaces it, so
     * it only ever refers to the page of the last deeplink.
     */
    var webView: ObservableWebView? = null

    /**
     * Creates an off-screen WebView with JavaScript enabled and loads the sync HTML page under the
     * base URL. After a fixed 2000 ms delay it hands the URI to the callback's loadJavaScript. The
     * delay is a timer posted on the calling thread's looper, not a page-load event.
     */
    fun loadDeeplinkInWebView(context : Context,uri : Uri, callback : DeeplinkCallback){
        webView = ObservableWebView(context)
        webView?.webViewClient = WebViewClient()
        val webSettings: WebSettings? = webView?.settings
        // JavaScript has to be on for the sync page's script to run.
        webSettings?.javaScriptEnabled = true
        val syncJS = AppUtils.getSyncHtml()
        // The base URL is passed as both the base and the history URL, so relative references
        // inside the inline HTML resolve against the server's base address.
        webView?.loadDataWithBaseURL(getBaseUrl(), syncJS,
            "text/html",
            "utf-8",
            getBaseUrl()
        )
        // Looper.myLooper() is null on a thread without a looper. In that case no Handler is made
        // and the callback is never called. On the main thread the callback runs there after two
        // seconds.
        Looper.myLooper()?.let { Handler(it) }?.postDelayed({
            callback.loadJavaScript(uri)
        },2000)
    }

    /**
     * Splits on "&" and URL-decodes each key and value as UTF-8. Splitting a pair uses the first
     * "=", so "a=b=c" gives key "a" and value "b=c". A repeated key keeps its first position but
     * takes the last value. Empty trailing pieces are dropped, so "a=1&" yields one pair. A piece
     * without "=", such as a flag, is a key with an empty value.
     */
    @Throws(UnsupportedEncodingException::class)
    fun parseQueryParams(url: URL): LinkedHashMap<String, String> {
        val query_pairs = LinkedHashMap<String, String>()
        val query = url.query
        if (query != null) {
            // dropLastWhile removes only trailing empty pieces. An empty piece in the middle, as
            // in "a=1&&b=2", stays and becomes an empty key with an empty value.
            val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty()  }.toTypedArray()
            for (pair in pairs) {
                val idx = pair.indexOf("=")
                // URLDecoder also turns "+" into a space, so "q=a+b" gives the value "a b". A
                // malformed percent escape, such as "%zz", throws IllegalArgumentException out of
                // this method.
                query_pairs[URLDecoder.decode(if (idx < 0) pair else pair.substring(0, idx), "UTF-8")] =
                    if (idx < 0) "" else URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
        } else {
            // Without a query, the fragment minus every "/videos/" becomes the only entry, under
            // "id". A fragment "/videos/abc" gives id "abc". Without a fragment the map stays empty.
            url.ref?.let { query_pairs["id"] = Regex("/videos/").replace(it, "") }
        }
        return query_pairs
    }

    /**
     * With a valid input, AppHelper.convertDateFormat rewrites "yyyy-MM-dd'T'HH:mm:ss" as
     * "yyyy-MM-dd HH:mm:ss", with no time-offset shift. Otherwise the method returns the current
     * date as "MMM dd, yyyy" computed in UTC, so for a user east or west of UTC it can name a
     * different day than the local calendar near midnight.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateOrToday(joinedAt: String?) : String{
        return if(isValid(joinedAt)){
            AppHelper.convertDateFormat(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    CommonUtils.getLocale(AuroraApplication.instance)),
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        CommonUtils.getLocale(AuroraApplication.instance)),
                        joinedAt)
        }else{
            val dateFormat = SimpleDateFormat("MMM dd, yyyy",
                CommonUtils.getLocale(AuroraApplication.instance))
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.format(Date())
        }
    }

    /**
     * Tries each pattern in list order and returns the first successful parse, so the order
     * decides which pattern wins. For example, a time without milliseconds ending in "Z" fails the
     * first three patterns and matches the fourth. DateFormat.parse reads from the start and
     * ignores trailing text, so a pattern that matches only a prefix still ends the search.
     * Returns null when no pattern matches.
     */
    fun parseDate(dateString: String): Date? {
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "EEE, MMM dd, yyyy",
            "EEE, MMM dd",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss5000+00:00",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ"
        )
        for (format in formats) {
            try {
                // The quoted 'Z' in some patterns is literal text, so those patterns read the time
                // in the device default zone. A fresh formatter is built for each attempt, so no
                // SimpleDateFormat instance is shared between threads.
                return SimpleDateFormat(format, CommonUtils.getLocale(AuroraApplication.instance)).parse(dateString)
            } catch (e: ParseException) {
                // Each failed pattern logs one debug line, so an input that only matches a late
                // pattern logs several lines before it succeeds.
                AppUtils.logDebug("parsing issue " + e.message)
                // Ignore and try the next format
            }
        }
        // Return null if none of the formats match
        return null
    }

    /**
     * Strips id from the end of str once, and only when both are non-empty and str ends with it.
     * For example, "post_42" with id "_42" gives "post", and "aa" with id "a" gives "a". A null or
     * empty str is returned as it came in.
     */
    fun removeSuffix(str: String?,id: String?): String? {

        var input = str
        if (!TextUtils.isEmpty(input)) {

            if (!TextUtils.isEmpty(id)) {

                if (input!!.endsWith(id!!)) {
                    val startIndex = 0
                    val endIndex = input.length - id.length
                    input = input.substring(startIndex, endIndex)
                }
            }
        }

        return input
    }

    /**
     * The send button starts disabled at half opacity and is enabled and fully opaque once any
     * text is typed. The callback receives trimmed text, and the sheet stays open after sending;
     * only the close control dismisses it here.
     */
    fun showReportDialog(
        context: FragmentActivity,
        reportType: String,
        callBack: (reason: String) -> Unit
    ): SheetDialog {
        // The layout is inflated with no parent, and the binding's root is attached to the dialog
        // later by setContentView.
        val reportDialog = SheetDialog(R.style.BottomSheetDialogTheme, context)
        val inflater = LayoutInflater.from(context)
        val reportDialogBinding: LayoutBottomSheetDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_bottom_sheet_dialog, null, false)

        reportDialogBinding.setReportType(reportType)

        reportDialogBinding.sendFeedbackEditText.addTextChangedListener(object : TextWatcher {
            // This watcher only ever enables the button. Deleting the text afterwards leaves the
            // button enabled, and a send then delivers an empty string to the callback.
            override fun afterTextChanged(s: Editable) {
                if (s.length != 0) {
                    reportDialogBinding.sendFeedbackButton.alpha = 1f
                    ViewVisibility.enable(reportDialogBinding.sendFeedbackButton)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        reportDialogBinding.sendFeedbackButton.setOnClickListener {
            callBack(
                reportDialogBinding.sendFeedbackEditText.text.toString().trim()
            )
        }
        reportDialogBinding.layClosePopup.setOnClickListener { reportDialog.dismiss() }
        // Runs once the sheet is on screen. It looks up the Material bottom-sheet container by its
        // design_bottom_sheet id and forces it to the expanded state instead of the collapsed peek
        // height. The container only exists after the dialog is shown.
        reportDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetInternal: FrameLayout? =
                (dialogInterface as SheetDialog).findViewById(R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Builds the send button's background in code: a filled rectangle in the brand colour with
        // rounded corners. The stroke width of 0 means no border is drawn.
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.setStroke(0, getBrandColor())
        gd.setColor(getBrandColor())
        val dimension = context.resources.getDimension(R.dimen.button_corner_radius)
        // The radius is the dimension value multiplied by densityDpi / 160. At 480 dpi the factor
        // is 3, so a 12 px dimension gives a 36 px corner radius.
        gd.cornerRadius = AuroraApplication.instance.resources.displayMetrics.densityDpi.toFloat() / 160 * dimension
        reportDialogBinding.sendFeedbackButton.background = gd

        // The initial state is set after the watcher is attached, so the button starts at half
        // opacity and disabled until the first character is typed.
        reportDialogBinding.sendFeedbackButton.alpha = 0.5f
        ViewVisibility.disable(reportDialogBinding.sendFeedbackButton)

        reportDialog.setContentView(reportDialogBinding.root)
        reportDialog.show()
        // Focus is requested after show(), once the field is in an attached window.
        reportDialogBinding.sendFeedbackEditText.requestFocus()

        // The company name fills the first placeholder of report_this_post. If the string has no
        // placeholder, String.format ignores the extra argument and the title shows the plain
        // string.
        reportDialogBinding.tvReportTitle.text = String.format(
            reportDialogBinding.tvReportTitle.context.getString(R.string.report_this_post),
            AuroraApplication.instance.companyName
        )
        // Returned so the caller can dismiss the sheet itself, since sending a reason does not
        // close it.
        return reportDialog
    }

    /**
     * Counts the lines the text would take by building a StaticLayout with the same paint, width,
     * alignment, spacing, break and hyphenation settings as a TextView, normally taken from
     * getTextLayoutParams. Fallback line spacing is only set on API 28 and up, and the text
     * direction only on API 29 and up. These are the same versions from which getTextLayoutParams
     * reads those values.
     */
    fun countTextLines(text: CharSequence, params: TextViewParams): Int {
        var layoutBuilder =
            StaticLayout.Builder.obtain(text, 0, text.length, params.textPaint, params.width)
                .setAlignment(params.alignment)
                .setLineSpacing(params.lineSpacingExtra, params.lineSpacingMultiplier)
                .setIncludePad(params.includeFontPadding)
                .setBreakStrategy(params.breakStrategy).setHyphenationFrequency(params.hyphenationFrequency)
        layoutBuilder.setJustificationMode(params.justificationMode)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutBuilder.setUseLineSpacingFromFallbacks(
                params.useFallbackLineSpacing
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // On API 29 and up, getTextLayoutParams always supplies a direction heuristic, so the
            // !! holds for params it built. Params built elsewhere with a null direction throw a
            // NullPointerException here.
            layoutBuilder.setTextDirection(params.textDirectionHeuristic!!)
        }

        val layout = layoutBuilder.build()
        return layout.lineCount
    }

    /**
     * Extracts the layout parameters for this text view.
     */
    fun getTextLayoutParams(textView: CustomTextView_Regular): TextViewParams {
        // textView.layout is null until the view has been laid out. Calling this before the first
        // layout pass throws when layout.paint is read below.
        val layout = textView.layout
        // The usable width excludes the compound paddings, which include any compound drawables. A
        // 400 px view with 16 px on each side gives StaticLayout 368 px.
        val width = textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight
        val lineSpacingExtra = textView.lineSpacingExtra
        val lineSpacingMultiplier = textView.lineSpacingMultiplier
        val includeFontPadding = textView.includeFontPadding
        val breakStrategy = textView.breakStrategy
        val hyphenationFrequency = textView.hyphenationFrequency
        val justificationMode = textView.justificationMode
        // Below API 28, fallback spacing is reported as false, and below API 29 the direction is
        // null. countTextLines skips both settings on those versions.
        val useFallbackLineSpacing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) textView.isFallbackLineSpacing else false
        val textDirection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) textView.textDirectionHeuristic else null
        return TextViewParams(layout.paint, layout.alignment, lineSpacingExtra, lineSpacingMultiplier,
            includeFontPadding, breakStrategy, hyphenationFrequency,
            justificationMode, useFallbackLineSpacing, textDirection, width)
    }

    /**
     * Formats the given time, shifted by AppPreferences.getTimeOffset, as "EEE MMM dd, yyyy". The
     * input is read in the device default zone with no zone conversion. A null or unparsable input
     * throws inside the try, is logged, and gives "".
     */
    @SuppressLint("SimpleDateFormat")
    fun formatYesterdayDate(joinedAt: String?): String {
        return try {
            val originalFormat =  SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                CommonUtils.getLocale(AuroraApplication.instance)
            )

            val convertedDate = originalFormat.parse(joinedAt)
            // Adding the offset can cross midnight. With an offset of 3600000 ms, a time of 23:30
            // becomes 00:30 and the printed day moves forward by one.
            val formattedDate = Date(convertedDate.time + AppPreferences.getTimeOffset())
            Calendar.getInstance().time = formattedDate
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            val sdf =  SimpleDateFormat(
                "EEE MMM dd, yyyy",
                CommonUtils.getLocale(AuroraApplication.instance)
            )
            sdf.format(formattedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }

    /**
     * Parses a UTC "yyyy-MM-dd'T'HH:mm:ss" time and renders it in the zone whose id is stored in
     * AppPreferences. Without addRegionalDate the result is "MMM d, yyyy" alone. With it, the
     * result is the date, the localized "at" word and an "h:mm a" time. Any failure is logged and
     * gives "".
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateTimeString(
        context: Context,
        dateInString: String,
        addRegionalDate: Boolean
    ): String {
        val format = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            CommonUtils.getLocale(AuroraApplication.instance)
        )

        return try {
            // The UTC zone is set before parsing so the input is read as UTC. The output
            // formatters use the user's zone, so 23:30 UTC shows as the next day in any zone one
            // hour or more ahead of UTC.
            format.timeZone = TimeZone.getTimeZone("UTC")
            var date = format.parse(dateInString)
            date?.let {
                it.time
                date = Date(it.time)
            }
            val formatUTC = SimpleDateFormat("MMM d, yyyy", CommonUtils.getLocale(AuroraApplication.instance))
            val time = SimpleDateFormat("h:mm a",
                CommonUtils.getLocale(AuroraApplication.instance))
            // Only the AM/PM markers matter for the "h:mm a" pattern. They are replaced by the
            // app's am and pm strings, so the marker follows the app's translations rather than
            // the device's.
            val symbols =  DateFormatSymbols(Locale.getDefault())
            symbols.amPmStrings = arrayOf(context.getString(R.string.am),context.getString(R.string.pm))
            time.dateFormatSymbols = symbols
            // TimeZone.getTimeZone falls back to GMT for an unknown or empty id, so a missing
            // preference gives UTC output instead of an error.
            formatUTC.timeZone = TimeZone.getTimeZone(AppPreferences.getTimeZoneId())
            time.timeZone = TimeZone.getTimeZone(AppPreferences.getTimeZoneId())
            val datePart = if (date == null) null else formatUTC.format(date)
            val timePart = if (date == null) null else time.format(date)
            if (addRegionalDate) {
                datePart + " " + context.resources.getString(R.string.at) + " " + timePart
            } else {
                datePart ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }

    /**
     * Gives the localized "today" string when includeTime is false and the parsed date, after any
     * offset, falls on the device's current calendar day. Otherwise it gives "MMM dd, yyyy".
     * Parsing goes through parseDate, so any of its patterns is accepted.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatRelativeDate(date: String, includeTime: Boolean,isGreetingsOffsetApplied:Boolean): String {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy",
            CommonUtils.getLocale(AuroraApplication.instance))
        return try {

            var parsedDate: Date? = parseDate(date)
            val dateCalendar = Calendar.getInstance()
            parsedDate?.let {
                // The offset is applied before the comparison with today, so a shifted time can
                // move onto or off the current day. For example, 23:00 plus one hour counts as
                // tomorrow.
                if(isGreetingsOffsetApplied){
                    parsedDate = Date(it.time+AppPreferences.getTimeOffset())
                }
                dateCalendar.time = parsedDate

            }

            val todayCalendar = Calendar.getInstance()

            when {
                // When includeTime is true the today label is never used and the formatted date is
                // always returned. The output pattern has no time fields, so no time is added
                // either.
                !includeTime &&
                        (dateCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                                dateCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) -> {
                    AuroraApplication.instance.getString(R.string._today)
                }
                parsedDate != null -> {
                    dateFormat.format(parsedDate)
                }
                else -> ""
            }
        } catch (e: ParseException) {
            date // Return original string if parsing fails
        }
    }

    /**
     * Counts whole calendar days from today's local midnight to the local midnight of closeAt,
     * which is read as UTC. For a UTC device, a closeAt three days ahead at 10:00 gives 3, and
     * yesterday gives -1. Parsing happens before the try, so a closeAt that does not match the
     * pattern throws ParseException to the caller.
     */
    @SuppressLint("SimpleDateFormat")
    fun daysFromNow(closeAt: String): Int {
        val outputFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            CommonUtils.getLocale(AuroraApplication.instance)
        )
        outputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val closeAtDate = outputFormat.parse(closeAt) ?: Date()
        return try {

            var date = Date(closeAtDate.time)

            val closeDay = Date(date.time)
            val cDate = Calendar.getInstance()
            cDate.time = closeDay
            cDate[Calendar.MINUTE] = 0
            cDate[Calendar.SECOND] = 0
            cDate[Calendar.MILLISECOND] = 0
            cDate[Calendar.HOUR_OF_DAY] = 0
            val today = Calendar.getInstance()
            val onlyDate = Date(cDate.time.time)
            val onlyCurrentDate = startOfDay(today.time)
            // Both values are local midnights, so the division yields whole days. Two days apart
            // is 172800000 ms / 86400000 = 2.
            val days = (onlyDate.time - onlyCurrentDate.time) / (1000 * 60 * 60 * 24)
            // toIntExact throws ArithmeticException if the long does not fit in an Int. The catch
            // turns that, like any other failure here, into 0.
            Math.toIntExact(days)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns midnight of the instant's day in the device default zone. The Date passed in is left
     * unchanged, because only its millisecond value is copied into the calendar.
     */
    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        return calendar.time
    }

    /**
     * Returns (start, end) as zone-less local-time strings, where end is now and start is local
     * midnight a number of days back. Only 1, 7, 15 and 30 move the start back; any other value,
     * including 0, gives midnight today. For example, at 15:20 with days = 7 the start is
     * 00:00:00.000 seven days earlier and the end is today at 15:20.
     */
    fun getTimestampRange(days: Int): Pair<String, String> {
        val currentTimestamp = System.currentTimeMillis()
        // Get the current date in the format "yyyy-MM-dd'T'HH:mm:ss.SSS"
        val formattedEndDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            .format(Date(currentTimestamp))

        // Calculate the start dates
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentTimestamp
        when (days) {
            1 -> cal.add(Calendar.DAY_OF_YEAR, -1)
            7 -> cal.add(Calendar.DAY_OF_YEAR, -7)
            15 -> cal.add(Calendar.DAY_OF_YEAR, -15)
            30 -> cal.add(Calendar.DAY_OF_YEAR, -30)
        }
        // Sets the time to start of the day (00:00:00.000)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        // Format the start date
        val formattedStartDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            .format(Date(cal.timeInMillis))
        // Returns a pair of formatted start and end dates.
        return Pair(formattedStartDate, formattedEndDate)
    }

    /**
     * Does the same day arithmetic as getTimestampRange but formats only "yyyy-MM-dd", so the time
     * reset has no effect on the text. With days = 30 the start date is thirty calendar days
     * before today's date. Unlisted values give today for both ends.
     */
    fun getDateOnlyRange(days: Int): Pair<String, String> {
        val currentTimestamp = System.currentTimeMillis()
        // Get the current date in the format "yyyy-MM-dd"
        val formattedEndDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Date(currentTimestamp))

        // Calculate the start dates
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentTimestamp
        when (days) {
            1 -> cal.add(Calendar.DAY_OF_YEAR, -1)
            7 -> cal.add(Calendar.DAY_OF_YEAR, -7)
            15 -> cal.add(Calendar.DAY_OF_YEAR, -15)
            30 -> cal.add(Calendar.DAY_OF_YEAR, -30)
        }
        // Sets the time to start of the day (00:00:00.000)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        // Format the start date
        val formattedStartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Date(cal.timeInMillis))
        // Returns a pair of formatted start and end dates.
        return Pair(formattedStartDate, formattedEndDate)
    }

    /**
     * Reads "EEE, MMM dd" text (weekday, month and day, no year) and returns the two-digit day,
     * such as "05". The weekday and month names must be in the locale from CommonUtils.getLocale.
     * Otherwise ParseException is logged and the result is "".
     */
    fun getDayOfMonth(date:String) : String{
        return try {
            val inputFormat = SimpleDateFormat(
                "EEE, MMM dd",
                CommonUtils.getLocale(AuroraApplication.instance)
            )
            var parsedDate = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("dd", CommonUtils.getLocale(AuroraApplication.instance))
            return outputFormat.format(parsedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }

    /**
     * Parses str_date, optionally in the zone named by isForActiveEvent, shifts it, and returns
     * either the two-digit day (isForDate) or the short month name. A null str_date means the
     * current time is used. Only ParseException is caught; other exceptions reach the caller.
     */
    fun getDateDayOrMonth(str_date:String?,timeOffset: Long?,isForDate : Boolean,isForActiveEvent : String?) : String{
        return try {
            val inputFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",

                CommonUtils.getLocale(AuroraApplication.instance)
            )
            if(hasText(isForActiveEvent)){
                // The zone only affects how the input is read, and the output formatters use the
                // device default zone. On a UTC device, 01:00 read in a zone two hours ahead of
                // UTC becomes 23:00 on the previous day, before the offset is added.
                inputFormat.timeZone = TimeZone.getTimeZone(isForActiveEvent)
            }

            var date = if(str_date == null){
                null
            }else{
                inputFormat.parse(str_date)
            }


            // The branches add up to one rule: the shift is timeOffset when it is given, and the
            // stored offset otherwise. When the two are equal, either branch adds the same amount.
            // With timeOffset 7200000 and an input of 23:00, the day shown is the next one.
            timeOffset?.let {
                if (AppPreferences.getTimeOffset() != it)
                    date = Date((date ?: Date()).time+it)
                else
                    date = Date((date?.time ?: Date().time)+AppPreferences.getTimeOffset())


            }?: kotlin.run {
                date = Date((date?.time?: Date().time)+AppPreferences.getTimeOffset())
            }



            return if(isForDate) {
                if (date == null) {
                    ""
                } else {
                    val outputFormat = SimpleDateFormat(
                        "dd",

                        CommonUtils.getLocale(AuroraApplication.instance)
                    )
                    outputFormat.format(date)
                }
            }else{
                if (date == null) {
                    ""
                } else {
                    val outputFormat = SimpleDateFormat(
                        "MMM",

                        CommonUtils.getLocale(AuroraApplication.instance)
                    )

                    outputFormat.format(date)
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }
    /**
     * Takes the same "EEE, MMM dd" input as getDayOfMonth and returns the short month name with
     * its first letter capitalized. This changes the result in locales whose short month names are
     * lowercase. A parse failure is logged and gives "".
     */
    fun getMonthName(date:String) : String{
        return try {
            val inputFormat = SimpleDateFormat(
                "EEE, MMM dd",
                CommonUtils.getLocale(AuroraApplication.instance)
            )
            var parsedDate = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("MMM", CommonUtils.getLocale(AuroraApplication.instance))
            return capitalizeFirstLetter(outputFormat.format(parsedDate))
        } catch (e: ParseException) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }

    /**
     * Picks the first source that applies, in this order: the thumbnail of a file whose context is
     * a Google Drive provider; the thumbnailUrl of a "native_video" attachment (case-insensitive);
     * a preview thumbnail URL built from contentDocumentId and the chatter URL; and finally the
     * file's own url. So a native video that also has a contentDocumentId still uses thumbnailUrl.
     * A null file, no matching branch, or a null chosen field all give "".
     */
    fun getFileThumbnailUrl(fileItem: FileItem?): String {
        var thumbnailUrl = ""
        if (fileItem != null && fileItem.context != null && AppUtils.isGoogleDriveProvider(fileItem.context)) {
            thumbnailUrl = fileItem.thumbnail ?: ""
        } else if (fileItem != null && fileItem.attachmentType != null && fileItem.attachmentType.equals("native_video", true)) {
            thumbnailUrl = fileItem.thumbnailUrl ?: ""
        } else if (fileItem?.contentDocumentId != null && hasText(fileItem.contentDocumentId)) {
            thumbnailUrl = AppUtils.getPreviewImageThumbnailUrl(
                fileItem.contentDocumentId,
                getChatterUrl()
            )
        } else if (isValid(fileItem?.url)) {
            thumbnailUrl = fileItem?.url ?: ""
        }

        return thumbnailUrl
    }

    /** An ISO-8601 time as the event formatters read it: offset form ("...Z" becomes "...+00:00"); "" stays "". */
    fun getIsoTimeStamp(time: String): String = if (time.endsWith("Z")) time.dropLast(1) + "+00:00" else time

    /** A creation date (ISO-8601, UTC) as "MMM d, yyyy" in the user's offset; "" when absent or unreadable. */
    fun formatDisplayDate(createdAt: String?): String {
        if (createdAt.isNullOrBlank()) return ""
        return try {
            // The pattern covers only up to the seconds, and parsing ignores trailing text, so an
            // input such as "...T10:00:00.000Z" still parses.
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", CommonUtils.getLocale(AuroraApplication.instance))
            originalFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The offset is added to the UTC instant, and the result is then printed in the device
            // default zone, so both shifts apply to the day shown.
            val date = Date(originalFormat.parse(createdAt).time + AppPreferences.getTimeOffset())
            SimpleDateFormat("MMM d, yyyy", CommonUtils.getLocale(AuroraApplication.instance)).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Uses the same parse and offset as formatYesterdayDate, without the year, as "EEE MMM dd". A
     * null or unparsable input is logged and gives "".
     */
    fun formatShortDate(joinedAt: String?): String {
        return try {
            val originalFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                CommonUtils.getLocale(AuroraApplication.instance)
            )

            val convertedDate = originalFormat.parse(joinedAt)
            val formattedDate = Date(convertedDate.time + AppPreferences.getTimeOffset())
            Calendar.getInstance().time = formattedDate
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            val sdf =  SimpleDateFormat(
                "EEE MMM dd",
                CommonUtils.getLocale(AuroraApplication.instance)
            )
            sdf.format(formattedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }

    /**
     * Formats a "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" time, plus the stored offset, as "dd MMM, yyyy"
     * inside the joined_version string. A null context or date returns "" straight away. Nothing
     * is caught here, so an input that does not match the pattern throws ParseException to the
     * caller.
     */
    fun formatDateWithString(mContext: Context?, date: String?): String {
        if (mContext == null || date == null)
            return ""

        // Both formatters use the device locale and zone, and the quoted Z is literal, so the time
        // is read as local time rather than UTC.
        val indexOriginalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val formatter = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
        var convertedDate: Date? = indexOriginalFormat.parse(date)
        convertedDate?.let {
            it.time.let { millis ->
                convertedDate = Date(millis + AppPreferences.getTimeOffset())
            }
        }
        return mContext.getString(R.string.joined_version, if (convertedDate == null) "" else formatter.format(convertedDate!!))
    }

    // Interleaves each character of the input with the matching character of its SHA-256 hash.
    fun interleaveHashChars(input: String): String {
        var result = ""
        try {
            // Inputs longer than 48 characters are returned unchanged. Shorter inputs take, for
            // each character, the Base64 hash character at the same index, so "ab" gives 'a',
            // hashed[0], 'b', hashed[1].
            if (input.length <= 48) {
                // The digest covers the UTF-8 bytes of the whole input, since Kotlin's toByteArray
                // defaults to UTF-8. NO_WRAP keeps line breaks out of the Base64 text that gets
                // interleaved.
                val hashed = Base64.encodeToString(computeDigest("SHA-256", input.toByteArray())!!, Base64.NO_WRAP)
                var i = 0
                for (c in input.toCharArray()) {
                    result += c.toString() + hashed[i]
                    i++
                }
            } else {
                return input
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }
        // On any exception, the characters interleaved so far are returned. That is "" if hashing
        // itself failed.
        return result
    }

    /**
     * Hashes bytes with the named MessageDigest algorithm. Returns null when bytes is null, or
     * when the algorithm is not available, in which case the exception is logged.
     */
    fun computeDigest(algorithm: String, bytes: ByteArray?): ByteArray? = try {
        val messageDigest = MessageDigest.getInstance(algorithm)
        bytes?.let { messageDigest.digest(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.logException(e)
        null
    }
    /**
     * True only when featureVisibility is true and the platform type is 1 or 2. Any other platform
     * type hides the feature whatever the flag says.
     */
    fun shouldShowFeature(featureVisibility: Boolean): Boolean{
       return (AuroraApplication.instance.platformType == 1 || AuroraApplication.instance.platformType == 2).and(featureVisibility)
    }

    /**
     * Returns a new list, in the original order, without the files that AppHelper.isRestrictedFile
     * flags. Null or empty input gives an empty list, never null, and the input list is not
     * modified.
     */
    fun removeRestrictedFiles(filesList: ArrayList<FileItem>?): ArrayList<FileItem> {
        val resultList = ArrayList<FileItem>()
        if (filesList != null && CollectionUtils.hasItems(filesList)){
            for (file in filesList) {
                if (!AppHelper.isRestrictedFile(file))
                    resultList.add(file)
            }
        }
        return resultList
    }

    /**
     * Keeps every restricted file, plus each unrestricted file that is a video (isVideo, or an
     * attachment type of "native_video" in any case). Only unrestricted non-video files are
     * dropped. Null or empty input gives an empty list.
     */
    fun filterVideoFiles(fileList: ArrayList<FileItem>?): ArrayList<FileItem> {
        val filteredList = ArrayList<FileItem>()
        if (fileList != null && CollectionUtils.hasItems(fileList)){
            for (file in fileList) {
                if (!AppHelper.isRestrictedFile(file)) {
                    if (!(file.isVideo || (file.attachmentType != null && file.attachmentType.equals("native_video",
                                 true))))
                        continue
                }
                filteredList.add(file)
            }
        }
        return filteredList
    }

    /**
     * Shows a sheet driven by two LiveData streams. The loading stream switches between the
     * loading and no-results panels. A response with israg true and sppStatus not false replaces
     * the chat area with a single answer bubble.
     */
    fun showSmartAnswerSheet(
        context: FragmentActivity,
        smartAnswerLoading: LiveData<Boolean?>,
        smartAnswerResponse: LiveData<SppModel?>,
        viewLifecycleOwner: LifecycleOwner,
        callback: SmartAnswerCallback
    ) {
        // If the network is down and no response is cached, the error is reported and no sheet
        // opens. A response already held in the LiveData lets the sheet open offline, because
        // observing delivers the stored value at once.
        if (!AppUtils.isNetworkAvailable() && smartAnswerResponse.value == null) {
            CommonUtils.handleError(context, Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        val bottomSheetDialog = SheetDialog(context)
        bottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val inflater = LayoutInflater.from(context)
        val bottomSheetView: LayoutAiAnswerBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_ai_answer, null, false)
        bottomSheetDialog.setContentView(bottomSheetView.root)

        // Both observers live as long as viewLifecycleOwner, not as long as the dialog. Dismissing
        // the sheet does not remove them.
        smartAnswerLoading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) {
                ViewVisibility.show(bottomSheetView.layLoading)
                ViewVisibility.hide(bottomSheetView.layNoResults)
                ViewVisibility.hide(bottomSheetView.layResponse)
            } else {
                // A false or null loading value shows the no-results panel. The response observer
                // later shows layResponse without hiding layNoResults.
                ViewVisibility.show(bottomSheetView.layNoResults)
                ViewVisibility.hide(bottomSheetView.layLoading)
                ViewVisibility.hide(bottomSheetView.layResponse)
            }
        })

        bottomSheetView.ivInfo.setOnClickListener {
            context.currentFocus?.clearFocus()
        }

        smartAnswerResponse.observe(viewLifecycleOwner, Observer { response ->
            if (response?.israg == true && response.sppStatus != false) {
                ViewVisibility.show(bottomSheetView.layResponse)
                // The chat area is cleared first, so each new response replaces the bubble instead
                // of stacking under it.
                bottomSheetView.layResponseChat.removeAllViews()
                response.apply {
                    // When the bubble reports a click, the sheet is dismissed and callback(false,
                    // "") runs first. Then an enabled citation goes to
                    // CitationsUtils.handleCitationNavigation, or else a non-blank docId opens
                    // that document, or else nothing more happens.
                    val responseBubble = Default_Ai_Response_Layout(
                        context, query?: "",
                        responseText?: "",
                        timeTaken?: "",
                        sppStatus == true,
                        citation ?: ListOfItem(),
                        true
                    ) { isCitationClicked, isCitationEnabled, selectedCitation, url, title, docId ->
                        bottomSheetDialog.dismiss()
                        callback.invoke(false, "")
                        if(isCitationEnabled){
                            CitationsUtils.handleCitationNavigation(
                                context,
                                isCitationClicked,
                                isCitationEnabled,
                                title ?: "",
                                url ?: "",
                                selectedCitation
                            )
                        }else if (!docId.isNullOrBlank()){
                            CitationsUtils.handleDocumentClick(context, docId.toString())
                        }
                    }
                    bottomSheetView.layResponseChat.addView(responseBubble)
                }
            }
        })

        bottomSheetView.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // On tablets the peek height becomes the content's measured height at show time, so the
        // whole sheet appears. On phones it is half the screen height, for example 1200 px on a
        // 2400 px tall display.
        if (AppUtils.isTablet(context)) {
            // The root has a parent only because setContentView already ran. Moving this block
            // above that call would leave parent null and make the cast throw.
            val bottomSheet = bottomSheetView.root.parent as View
            BottomSheetBehavior.from(bottomSheet).apply {
                bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
                    peekHeight = bottomSheetView.root.height
                }
            }
        } else {
            bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
                dialogInterface as SheetDialog
                val bottomSheetInternal: FrameLayout? = dialogInterface.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let {
                    BottomSheetBehavior.from(it).apply {
                        val height = context.resources.displayMetrics.heightPixels
                        val halfHeight = height / 2
                        peekHeight = halfHeight
                    }
                }
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Both share options dismiss the sheet before calling back, so the chosen share flow starts
     * while the sheet is closing.
     */
    fun showShareBottomSheet(
        mContext: FragmentActivity?,
        callBackShareBottomSheet: CallBackShareBottomSheet
    ) {
        val bottomSheetDialog = mContext?.let { SheetDialog(R.style.BottomSheetDialogTheme, it) }
        val inflater = LayoutInflater.from(mContext)
        val bottomSheetView: LayoutBottomSheetDialogShareOptsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_bottom_sheet_dialog_share_opts,
            null,
            false
        )
        bottomSheetDialog?.setContentView(bottomSheetView.root)
        bottomSheetView.ivClose.setOnClickListener { v: View? ->
            bottomSheetDialog?.dismiss()
        }
        bottomSheetView.llShareInternally.setOnClickListener { v: View? ->
            bottomSheetDialog?.dismiss()
            callBackShareBottomSheet.shareToInternalApps()
        }
        bottomSheetView.llShareExternally.setOnClickListener { v: View? ->
            bottomSheetDialog?.dismiss()
            callBackShareBottomSheet.shareToExternalApps()
        }
        bottomSheetDialog?.show()
    }
    /**
     * When checked, draws a transparent box with a 2 dp brand-coloured border and 1 dp corners,
     * and shows the brand-tinted ic_filter image. When unchecked, restores the radiobtn_bg
     * drawable and hides the image.
     */
    fun setRadioCheckedState(layCheckbox: LinearLayout, imgRadioFill: ImageView, isChecked: Boolean) {
        if (isChecked) {

            val strokeWidth = AppUtils.dpToPx(2f)
            val cornerRadius = AppUtils.dpToPx(1f)
            val gradientDrawable = GradientDrawable()
            val context = layCheckbox.context
            // Main.immediate runs the block at once when already on the main thread, before the
            // background is assigned below. From another thread the block is queued, so the
            // drawable is attached first and gets its colour and stroke later.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                gradientDrawable.cornerRadius = cornerRadius.toFloat()
                gradientDrawable.setColor(ContextCompat.getColor(context, android.R.color.transparent))
                gradientDrawable.setStroke(strokeWidth, getBrandColor())
            }
            layCheckbox.background = gradientDrawable
            val drawable = DrawableUtils.getDrawable(layCheckbox.context, R.drawable.ic_filter)
            drawable?.let { applyBrandTint(it) }

            drawable?.let {
                imgRadioFill.setImageDrawable(it)
            }
            ViewVisibility.show(imgRadioFill)
        } else {
            val drawable = DrawableUtils.getDrawable(layCheckbox.context, R.drawable.radiobtn_bg)
            layCheckbox.background = drawable
            ViewVisibility.hide(imgRadioFill)
        }
    }

    /**
     * Binds the image loader, the date text and the delegate item into the delegate sheet.
     * isDelegate is true only when the item has a valid message, so a null item or blank message
     * binds false.
     */
    fun showDelegateBottomSheet(
        context: Context,
        delegateItem: DelegateItem?,
        picasso: Picasso,
        msg: String,
    ) {
        val bottomSheet = SheetDialog(context)

        bottomSheet.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val inflater = LayoutInflater.from(context)
        val bottomSheetBinding: LayoutBsDelegateBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_bs_delegate, null, false)
        bottomSheet.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.setPicasso(picasso)
        bottomSheetBinding.setDateString(msg)
        bottomSheetBinding.setIsDelegate(isValid(delegateItem?.message))
        bottomSheetBinding.setDelegateItem(delegateItem)
        bottomSheetBinding.ivClose.setOnClickListener { v: View? ->
            bottomSheet.dismiss()
        }
        if (AppUtils.isTablet(context)) {
            // As in the other sheets, the binding root has a parent only after setContentView, so
            // this lookup must stay after that call.
            val bottomSheetView: View = bottomSheetBinding.root.parent as View
            BottomSheetBehavior.from(bottomSheetView).apply {
                bottomSheet.setOnShowListener { dialog: DialogInterface? ->
                    peekHeight = bottomSheetBinding.LLMainBottomSheet.height
                }
            }
        } else {
            // On phones the peek height is half the screen height in pixels, read from the
            // dialog's own resources when the sheet is shown.
            bottomSheet.setOnShowListener { dialog: DialogInterface ->
                val sheetDialog = dialog as SheetDialog
                val bottomSheetInternal: FrameLayout? =
                    sheetDialog.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let {
                    BottomSheetBehavior.from(
                        it
                    ).apply {
                        val screenHeight = sheetDialog.context.resources.displayMetrics.heightPixels
                        val halfheight = screenHeight / 2
                        peekHeight = halfheight
                    }
                }
            }
        }
        bottomSheet.show()
    }

    /**
     * Opens the delegate sheet with an empty date string.
     */
    fun showDelegateSheetDefault(
        context: Context,
        delegateItem: DelegateItem?,
        picasso: Picasso,
    ) {
        showDelegateBottomSheet(context, delegateItem, picasso, "")
    }

    /**
     * Lists each item's label as a 16 sp semibold row. A divider one small margin tall, in
     * primary_bg, goes between rows but not after the last row. The detail line says "any
     * employee" for a global award and "selected employees" otherwise.
     */
    fun showWhoCanWinSheet(
        context: Context,
        title: String,
        isGlobalAward: Boolean,
        type: String,
        whoCanWinList: List<WhoCanWinItem?>?
    ) {
        val whoCanWinSheet = SheetDialog(context)
        val binding: BottomSheetWhoCanWinBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_who_can_win,
            null,
            false
        )

        whoCanWinSheet.setContentView(binding.root)
        binding.lytContent.removeAllViews()
        binding.ivClose.setOnClickListener { whoCanWinSheet.dismiss() }
        binding.tvTitle.text = title
        // Only the exact, case-sensitive type "department" gets the departments wording. Any other
        // type reads as locations.
        val subText: String = if (type == "department") {
            "${context.getString(R.string.departments).lowercase()}"
        } else {
            "${context.getString(R.string.locations).lowercase()}"
        }
        binding.tvDetail.text = if (isGlobalAward)
            context.getString(R.string.visible_company_any_employee, subText)
        else
            context.getString(R.string.visible_company_selected_employee, subText)

        // A null item still adds a row with empty text. A null list adds no rows, leaving only the
        // title and detail.
        whoCanWinList?.forEachIndexed { index, item ->
            val textView = CustomTextView_Semibold(context).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tv_support
                    )
                )
                val textPadding = context.resources.getDimension(R.dimen.margin_medium).toInt()
                setPadding(0, textPadding, 0, textPadding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                text = item?.label ?: ""
            }
            binding.lytContent.addView(textView)

            // With three items this adds row, divider, row, divider, row.
            if (index != whoCanWinList.lastIndex) {
                val view = View(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimension(R.dimen.margin_small).toInt()
                    )
                    setBackgroundColor(ContextCompat.getColor(context, R.color.primary_bg))
                }
                binding.lytContent.addView(view)
            }
        }
        if (AppUtils.isTablet(context)) {
            // The root's parent exists only after setContentView above, and the peek height is set
            // from the main content's height once the sheet is shown.
            val bottomSheetView: View = binding.root.parent as View
            BottomSheetBehavior.from(bottomSheetView).apply {
                whoCanWinSheet.setOnShowListener { dialog: DialogInterface? ->
                    peekHeight = binding.mainContent.height
                }
            }
        } else {
            whoCanWinSheet.setOnShowListener { dialog: DialogInterface ->
                val sheetDialog = dialog as SheetDialog
                val bottomSheetInternal: FrameLayout? =
                    sheetDialog.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal?.let {
                    BottomSheetBehavior.from(
                        it
                    ).apply {
                        val screenHeight = sheetDialog.context.resources.displayMetrics.heightPixels
                        val halfheight = screenHeight / 2
                        peekHeight = halfheight
                    }
                }
            }
        }
        whoCanWinSheet.show()
    }

    /**
     * Shows a confirmation alert whose OK and Cancel buttons call the callback's positive and
     * negative methods. When listOfNames is valid, the names joined by ", " fill
     * already_shared_text, which is added after a blank line. Closing by back press or an outside
     * tap calls neither method.
     */
    fun showAlertWithNames(
        context: FragmentActivity, listOfNames: List<String?>?,
        callBack: AlertHelper.AlertCallback
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setPositiveButton(context.getString(R.string.ok)) { dialog: DialogInterface?, id: Int ->
            callBack.onAlertPositiveClick()
        }
        builder.setNegativeButton(context.getString(R.string.cancel)) { dialog: DialogInterface?, id: Int ->
            callBack.onAlertNegativeClick()
        }
        val listNames =
            if (CollectionUtils.isValid(listOfNames)) {
                context.getString(R.string.already_shared_text, listOfNames?.joinToString(", "))
            } else {
                ""
            }
        val message = context.getString(R.string.confirmation_message)
        builder.setMessage(if (listNames.isNotEmpty()) "${message}\n\n$listNames" else message)
        builder.setTitle(context.getString(R.string.confirm_post))
        val alert = builder.create()
        alert.setCancelable(true)
        alert.show()
        // getButton only returns the buttons after show() has created the dialog, so the colours
        // are set after it.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.remove_btn))
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.tv_primary))
    }

    /**
     * Shows a plain title-less Dialog with the success layout and msg as its text. The done
     * control's background is tinted with the brand colour. Only the close icon has a click
     * listener here.
     */
    fun showMessageDialog(context: FragmentActivity, msg: String){
        val dialog = Dialog(context)
        val bindingDialog = DataBindingUtil.inflate<DialogSuccessBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_success, null, false
        )
        AppUtils.loadDrawable(R.drawable.tick_icon, context)

        bindingDialog.tvAward.text = msg

        val shape = DrawableUtils.getDrawable(context, R.drawable.btn_recognition)

        // BlendModeColorFilter needs API 29, so older versions use the PorterDuff form. Both use
        // SRC_ATOP, which paints the brand colour while keeping the shape's own alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (shape != null) {
                shape.colorFilter = BlendModeColorFilter(
                    getBrandColor(),
                    BlendMode.SRC_ATOP
                )
            }
        } else {
            @Suppress("DEPRECATION")
            shape?.setColorFilter(getBrandColor(), PorterDuff.Mode.SRC_ATOP)
        }

        bindingDialog.tvDone.background = shape

        bindingDialog.ivClose.setOnClickListener { v: View? ->
            dialog.dismiss()
        }

        // requestWindowFeature must come before setContentView, or the platform throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(bindingDialog.root)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Shows the post-options sheet with a single action. Favourite and report rows are hidden, the
     * delete row is shown, and the title reads unmark_as_announcement.
     */
    fun showPostOptionsSheet(context: Activity, replyOptionAction: ReplyOptionAction? = null, selectedPosition: Int, isReply: Boolean = false, callback: IAwardPostClickCallback? = null, activityItem: ActivityItem? = null){
        val bottomSheetDialog = SheetDialog(context)
        val inflater = LayoutInflater.from(context)
        val bottomSheetView: LayoutBottomSheetPostOptionsBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.layout_bottom_sheet_post_options,
                null,
                false)
        bottomSheetView.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetView.apply {
            ViewVisibility.hide(this.favButton)
            ViewVisibility.hide(this.favView)
            ViewVisibility.show(this.deleteLine)
            ViewVisibility.show(this.deleteButton)
            ViewVisibility.hide(this.reportView)
            ViewVisibility.hide(this.reportButton)
            ViewVisibility.show(this.titleLine)
            ViewVisibility.show(this.textTitle)
            textTitle.setTextColor(ContextCompat.getColor(context,R.color.textColorSecondary))
            textTitle.text = context.getString(R.string.unmark_as_announcement)
            deleteButton.setOnClickListener {
                // For replies, an activityItem with no articleId, or a null item, goes to
                // markCommentAsAnnouncement. An item with an articleId goes to markAnnouncement
                // instead. isUnmark is true only when the item is already an announcement.
                // isPublishDirectly needs a non-announcement whose isPrivate is null or empty.
                if(isReply){
                    if (activityItem?.articleId.isNullOrEmpty()) {
                        callback?.markCommentAsAnnouncement(
                            selectedPosition = selectedPosition,
                            context = context,
                            isUnmark = activityItem?.isAnnouncement == true,
                            activityItem = activityItem,
                        )
                    }else {
                        callback?.markAnnouncement(
                            selectedPosition = selectedPosition,
                            context = context,
                            isUnmark = activityItem?.isAnnouncement == true,
                            isPublishDirectly = activityItem?.isAnnouncement == false
                                    && activityItem.isPrivate.isNullOrEmpty(),
                            activityItem = activityItem,
                        )
                    }
                } else{
                    // Non-reply entries pass the position and replyOptionAction to
                    // onReplyOptionSelected. With the default null callback nothing is called.
                    callback?.onReplyOptionSelected(selectedPosition, replyOptionAction)
                }
                // The sheet closes after the callback runs, and also when callback is null.
                bottomSheetDialog.dismiss()
            }

        }

        bottomSheetDialog.setContentView(bottomSheetView.root)
        // Only tablets set a peek height, from the main content's height at show time. Phones keep
        // the default sheet behaviour.
        if (AppUtils.isTablet(context)) {
            val bottomSheetInternal = bottomSheetView.root.parent as View
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                bottomSheetDialog.setOnShowListener { dialog: DialogInterface? ->
                    peekHeight = bottomSheetView.llMainContentPostOptions.height
                }
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Joins recipient ids with ":" and builds the body with the award fields and the logged-in
     * user's id. A null recipient or id adds an empty entry, so the ids "a", null, "b" give
     * "a::b". The body goes through Gson and is parsed back into a JSONObject. Gson leaves null
     * fields out by default, so missing award data means missing keys.
     */
    @Throws(JSONException::class)
    fun buildRecognitionBody(selectedPeople: Map<*, PeopleItem?>?, awardDetail: AwardDetail?, listOfItem: ListOfItem?): JSONObject {
        val peopleIds = ArrayList<String>()
        // A non-null listOfItem always wins over selectedPeople. If its recognitionAwardedTo is
        // null, the id string is empty and selectedPeople is ignored.
        if (listOfItem == null) {
            selectedPeople?.values?.let { people ->
                for (person in people) {
                    peopleIds.add(person?.peopleId ?: "")
                }
            }
        } else {
            listOfItem.recognitionAwardedTo?.let { awardedTo ->
                for (recipient in awardedTo) {
                    peopleIds.add(recipient?.peopleId ?: "")
                }
            }
        }
        val body = RecognitionBody(
            awardDetail?.description,
            awardDetail?.awardIcon,
            awardDetail?.id,
            awardDetail?.awardName,
            getLoggedInUserId(),
            peopleIds.joinToString(":")
        )
        return JSONObject(Gson().toJson(body, RecognitionBody::class.java))
    }

    fun getDaysUntil(dateString: String?): Int {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", CommonUtils.getLocale(AuroraApplication.instance))
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            // The UTC instant is cut to midnight in the device zone. In a zone behind UTC, a time
            // just after midnight UTC lands on the previous local day.
            val date = startOfDay(Date(format.parse(dateString).time))
            val targetDate = Date(date.time)
            val today = startOfDay(Calendar.getInstance().time)
            val difference = targetDate.time - today.time
            val days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)
            // A difference of 0 days is reported as 1, so a target later today counts as one day.
            // Past dates give negative counts, and TimeUnit.convert truncates toward zero. Since 0
            // becomes 1, a result of 0 only comes from the catch, for null or malformed input.
            if (days == 0L) 1 else days.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Builds the request body with HTML text for a new post (isPost) or a comment. Mentions become
     * id placeholders, newlines become paragraphs, and files become attachment ids or description
     * lines added to the text. Moderation and recognition data are added last. Returns the JSON as
     * a string, or "" if a JSONException occurs anywhere.
     */
    fun buildFeedPostBody(
        files: List<MediaFileItems>?,
        mentions: List<AuthoredBy>?,
        isPost: Boolean,
        realText: String,
        subjectId: String?,
        siteId: String?,
        toxicityResult: ToxicityResult?,
        isRecognition: Boolean,
        selectedPeople: Map<*, PeopleItem?>?,
        awardDetail: AwardDetail?,
        listOfItem: ListOfItem?
    ): String {
        var text = realText
        var subject = subjectId
        try {
            val body = JSONObject()
            val action: String
            if (isPost) {
                val feedElementType: String
                // An empty subjectId is treated like null: the subject becomes "me" and the type
                // "news".
                if (subjectId != null && subjectId.isNotEmpty()) {
                    feedElementType = "record"
                } else {
                    subject = "me"
                    feedElementType = "news"
                }
                action = "posttextpost"
                body.put("feedElementType", feedElementType)
                body.put("subjectId", subject)
                body.put("listOfTopic", JSONArray())
            } else {
                action = "postcomment"
                // For a comment, subjectId is the feed element id. A null value makes
                // JSONObject.put remove the key, so the field is then absent.
                body.put("feedElementId", subjectId)
            }
            body.put("action", action)
            // Replace mentioned names with their id placeholders
            if (realText.trim { it <= ' ' }.isNotEmpty() && mentions != null && mentions.isNotEmpty()
                && (realText.contains("@") || realText.contains("#"))) {
                for (mention in mentions) {
                    if (text.contains("@" + mention.name)) {
                        // Regex.escape quotes the name, so characters such as "." or "(" in a name
                        // match literally and do not act as regex syntax.
                        text = Regex(Regex.escape("@" + mention.name))
                            .replace(text, "@[" + mention.userId + "]")
                    } else if (text.contains("#" + mention.name)) {
                        text = Regex(Regex.escape("#" + mention.name))
                            .replace(text, "#[" + mention.name + "]")
                    }
                }
            }
            // The site mention is added only when the sSiteMentionEnabled preference is on, siteId
            // is non-empty and this is not a recognition. For example, "hi" with site "s1" becomes
            // "hi @[s1]".
            val mentionText = if (AppPreferences.preferences.getBoolean("sSiteMentionEnabled", false)
                && siteId != null && siteId.isNotEmpty() && !isRecognition) "$text @[$siteId]" else text
            // Each newline closes one paragraph and opens the next, so "a\nb" becomes
            // "<p>a</p><p>b</p>" and empty text becomes "<p></p>".
            val paragraphs = Regex("\n").replace(mentionText, "</p><p>")
            var textBody = "<p>$paragraphs</p>"
            if (files == null || files.isEmpty()) {
                if (isPost) {
                    body.put("textBody", textBody)
                } else {
                    // Comments drop empty paragraphs, so empty comment text becomes "", while a
                    // post keeps "<p></p>".
                    body.put("textBody", Regex("<p></p>").replace(textBody, ""))
                }
            } else {
                val attachedFileIds = JSONArray()
                var externalFiles = ""
                var hasAttachedFiles = false
                for (i in files.indices) {
                    val file = files[i]
                    // Files from Google Drive or external drive providers are described inline as
                    // title | id | size | type | provider | url. Files with a kalturaFileObject
                    // are described the same way. All other files add their fileId to the
                    // attachment list.
                    if (AppUtils.isGoogleDriveProvider(file.provider) || AppUtils.isExternalDriveProvider(file.provider)) {
                        try {
                            // Each description starts with the two characters backslash and "n"
                            // (escaped in the literal), not a newline. A field that throws while
                            // being read is logged, and that file's line is left out.
                            externalFiles += "\\n" + file.gdriveFileObject.title + " | " +
                                    file.gdriveFileObject.id + " | " +
                                    file.gdriveFileObject.size + " | " +
                                    file.gdriveFileObject.type + " | " +
                                    file.gdriveFileObject.provider + " | " +
                                    file.gdriveFileObject.url
                        } catch (e: Exception) {
                            Logger.logException(e)
                            e.printStackTrace()
                        }
                    } else if (file.kalturaFileObject == null) {
                        // A file with a null or empty fileId is skipped without any entry or
                        // error.
                        if (!AppUtils.isGoogleDriveProvider(file.provider) && !AppUtils.isExternalDriveProvider(file.provider)
                            && file.fileId != null && file.fileId.isNotEmpty()) {
                            attachedFileIds.put(file.fileId)
                            hasAttachedFiles = true
                        }
                    } else {
                        // Destructuring is positional: these six names take the
                        // kalturaFileObject's component values in declaration order, whatever they
                        // are called here.
                        val (fileName, fileSize, objectType, contextType, kalturaUrl, entryId) = file.kalturaFileObject
                        try {
                            externalFiles += "\\n" + fileName + " | " + entryId + " | " + fileSize + " | " +
                                    objectType + " | " + contextType + " | " + kalturaUrl
                        } catch (e: Exception) {
                            Logger.logException(e)
                            e.printStackTrace()
                        }
                    }
                }
                if (externalFiles.isNotEmpty()) {
                    // Drops only the first file's two-character prefix. For example, "\\nA |
                    // ...\\nB | ..." becomes "A | ...\\nB | ...".
                    val fileDetails = externalFiles.substring(2)
                    // The fixed separator string sits between the text and the file details. When
                    // there is no text, the details follow the separator alone, without the empty
                    // paragraph.
                    textBody = if (paragraphs.isEmpty()) "\u2063\ufeff\u200b\ufeff\u2063" + fileDetails
                    else textBody + "\u2063\ufeff\u200b\ufeff\u2063" + fileDetails
                } else if (paragraphs.isEmpty()) {
                    // With no external files and no text, the text body is sent empty instead of
                    // as an empty paragraph.
                    textBody = ""
                }
                // Attached ids switch a post's action to postFile and are sent as a list. A
                // comment sends only the first file's fileId, as contentDocumentId.
                if (hasAttachedFiles) {
                    if (isPost) {
                        body.put("listOfAttachedFileId", attachedFileIds)
                        body.put("action", "postFile")
                        body.put("textBody", textBody)
                    } else {
                        body.put("contentDocumentId", files[0].fileId)
                        body.put("textBody", Regex("<p></p>").replace(textBody, ""))
                    }
                } else if (isPost) {
                    body.put("textBody", textBody)
                } else {
                    body.put("textBody", Regex("<p></p>").replace(textBody, ""))
                }
            }
            // A moderationResult is added whenever a toxicity result exists. For a non-toxic
            // result it is an empty object. categories appears only when the result is toxic and
            // CollectionUtils.isValid accepts its reasons.
            if (toxicityResult != null) {
                val moderationResult = JSONObject()
                if (toxicityResult.isToxic) {
                    moderationResult.put("isToxic", true)
                    if (toxicityResult.reasons != null && CollectionUtils.isValid(toxicityResult.reasons)) {
                        val categories = JSONArray()
                        val reasons = toxicityResult.reasons!!
                        for (i in 0 until reasons.size) {
                            categories.put(toxicityResult.reasons!![i])
                        }
                        moderationResult.put("categories", categories)
                    }
                }
                body.put("moderationResult", moderationResult)
            }
            // buildRecognitionBody can throw JSONException, which the catch below turns into an
            // empty result.
            if (isRecognition) {
                body.put("recognitionBody", buildRecognitionBody(selectedPeople, awardDetail, listOfItem))
            }
            return body.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Builds the structured version of the same request. textBody is sent empty, and the text with
     * its mentions goes into bodyJson, built by MentionParser.toBodyJson. Files are sent as an
     * externalFiles array of objects instead of lines appended to the text. Recognition data is
     * added only on the post path; the comment path never includes it.
     */
    fun buildFeedPostBodyJson(
        files: List<MediaFileItems>?,
        mentions: List<AuthoredBy>?,
        text: String?,
        subjectId: String?,
        toxicityResult: ToxicityResult?,
        isPost: Boolean,
        isRecognition: Boolean,
        selectedPeople: Map<*, PeopleItem?>?,
        awardDetail: AwardDetail?,
        listOfItem: ListOfItem?
    ): String {
        var subject = subjectId
        if (isPost) {
            val feedElementType: String
            if (subjectId != null && subjectId.isNotEmpty()) {
                feedElementType = "record"
            } else {
                subject = "me"
                feedElementType = "news"
            }
            try {
                val body = JSONObject()
                body.put("listOfTopic", JSONArray())
                body.put("feedElementType", feedElementType)
                body.put("subjectId", subject)
                body.put("textBody", "")
                body.put("action", "posttextpost")
                // Posts consider every file. Drive files and those with a kalturaFileObject go
                // into externalFiles. Others with a non-empty fileId go into listOfAttachedFileId,
                // which also switches the action to postFile. externalFiles is sent, possibly
                // empty, whenever files is non-empty.
                if (files != null && files.isNotEmpty()) {
                    val attachedFileIds = JSONArray()
                    val externalFiles = JSONArray()
                    var hasAttachedFiles = false
                    for (file in files) {
                        if (!AppUtils.isGoogleDriveProvider(file.provider) && !AppUtils.isExternalDriveProvider(file.provider)) {
                            if (file.kalturaFileObject != null) {
                                externalFiles.put(buildKalturaFileJson(file))
                            } else if (!AppUtils.isGoogleDriveProvider(file.provider) && !AppUtils.isExternalDriveProvider(file.provider)
                                && file.fileId != null && file.fileId.isNotEmpty()) {
                                attachedFileIds.put(file.fileId)
                                hasAttachedFiles = true
                            }
                        } else {
                            externalFiles.put(buildGoogleDriveFileJson(file))
                        }
                    }
                    body.put("externalFiles", externalFiles)
                    if (hasAttachedFiles) {
                        body.put("listOfAttachedFileId", attachedFileIds)
                        body.put("action", "postFile")
                    }
                }
                val bodyJson = MentionParser.toBodyJson(mentions ?: emptyList(), text ?: "", false)
                // Parsing and re-serializing stores bodyJson as a JSON string value inside the
                // body. If toBodyJson's output is not valid JSON, this throws JSONException, and
                // the method returns "".
                body.put("bodyJson", JSONObject(bodyJson).toString())
                if (toxicityResult != null) {
                    val moderationResult = JSONObject()
                    if (toxicityResult.isToxic) {
                        moderationResult.put("isToxic", true)
                        if (toxicityResult.reasons != null && CollectionUtils.isValid(toxicityResult.reasons)) {
                            val categories = JSONArray()
                            val reasons = toxicityResult.reasons!!
                            for (i in 0 until reasons.size) {
                                categories.put(toxicityResult.reasons!![i])
                            }
                            moderationResult.put("categories", categories)
                        }
                    }
                    body.put("moderationResult", moderationResult)
                }
                if (isRecognition) {
                    body.put("recognitionBody", buildRecognitionBody(selectedPeople, awardDetail, listOfItem))
                }
                return body.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                return ""
            }
        } else {
            try {
                val body = JSONObject()
                val externalFiles = JSONArray()
                // Comments only look at the first file; any further files are ignored.
                if (files != null && files.isNotEmpty()) {
                    val file = files[0]
                    if (AppUtils.isGoogleDriveProvider(file.provider) || AppUtils.isExternalDriveProvider(file.provider)) {
                        externalFiles.put(buildGoogleDriveFileJson(file))
                    } else if (file.kalturaFileObject != null) {
                        externalFiles.put(buildKalturaFileJson(file))
                    } else {
                        // A plain file is sent as contentDocumentId. A null fileId makes put
                        // remove the key, leaving only the empty externalFiles array.
                        body.put("contentDocumentId", file.fileId)
                    }
                    body.put("externalFiles", externalFiles)
                }
                body.put("feedElementId", subjectId)
                body.put("textBody", "")
                body.put("action", "postcomment")
                val bodyJson = MentionParser.toBodyJson(mentions ?: emptyList(), text ?: "", false)
                body.put("bodyJson", JSONObject(bodyJson).toString())
                if (toxicityResult != null) {
                    val moderationResult = JSONObject()
                    if (toxicityResult.isToxic) {
                        moderationResult.put("isToxic", true)
                        if (toxicityResult.reasons != null && CollectionUtils.isValid(toxicityResult.reasons)) {
                            val categories = JSONArray()
                            val reasons = toxicityResult.reasons!!
                            for (i in 0 until reasons.size) {
                                categories.put(toxicityResult.reasons!![i])
                            }
                            moderationResult.put("categories", categories)
                        }
                    }
                    body.put("moderationResult", moderationResult)
                }
                return body.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                return ""
            }
        }
    }

    /**
     * Prints the input, moved by the stored offset, as "EEE MMM dd, yyyy". The pattern stops at
     * the seconds and parsing ignores trailing text, so the "+0000" that replaces a final "Z" is
     * not read. The time is taken in the device default zone. An unparsable input is logged and
     * gives "".
     */
    fun formatDateWithOffset(dateString: String?): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", CommonUtils.getLocale(AuroraApplication.instance))
        return try {
            val date = if (dateString != null) format.parse(Regex("Z$").replace(dateString, "+0000")) else null
            val offsetDate = Date((date?.time ?: 0L) + AppPreferences.getTimeOffset())
            val outputFormat = SimpleDateFormat("EEE MMM dd, yyyy", CommonUtils.getLocale(AuroraApplication.instance))
            Calendar.getInstance().time = offsetDate
            outputFormat.format(offsetDate)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
            ""
        }
    }

    /**
     * An all-digit string is read as epoch milliseconds and formatted in UTC with a literal Z. For
     * example, "60000" gives a time of "00:01:00.000Z" on the epoch day. A blank string gives the
     * current time in the same pattern. Any other text, including an ISO time, is returned
     * unchanged. An all-digit string too long for a Long throws NumberFormatException.
     */
    fun toUtcTimestamp(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        if (time.isNotEmpty() && TextUtils.isDigitsOnly(time)) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time.toLong()
            format.timeZone = TimeZone.getTimeZone("utc")
            return format.format(calendar.time)
        }
        return if (!hasText(time)) format.format(Date()) else time
    }

    /**
     * Maps gdriveFileObject to the externalFiles entry shape also used by buildKalturaFileJson:
     * fileId, type, context (the provider), size, title and url. A null value removes its key
     * instead of writing JSON null.
     */
    @Throws(JSONException::class)
    fun buildGoogleDriveFileJson(items: MediaFileItems): JSONObject {
        val fileJson = JSONObject()
        fileJson.put("fileId", items.gdriveFileObject.id)
        fileJson.put("type", items.gdriveFileObject.type)
        fileJson.put("context", items.gdriveFileObject.provider)
        fileJson.put("size", items.gdriveFileObject.size)
        fileJson.put("title", items.gdriveFileObject.title)
        fileJson.put("url", items.gdriveFileObject.url)
        return fileJson
    }

    /**
     * Builds the HTML page for the mobile content web view. It sets CSS variables for the brand
     * and link colours, adds the stored MobileContentCSS and loads mobileApp.min.js from the
     * script base URL. The stylesheet links are relative, so they resolve against whatever base
     * URL the caller loads the page with.
     */
    fun getMobileContentHtml(): String {
        // Masking with 0xffffff drops the alpha byte so %06X prints exactly six hex digits. A
        // brand colour of 0xFF1A2B3C becomes "#1A2B3C". The dark-mode variables get the same
        // values as the light ones.
        val primaryColor = String.format("#%06X", getBrandColor() and 0xffffff)
        val primaryColorDark = String.format("#%06X", getBrandColor() and 0xffffff)
        val linkColor = String.format("#%06X", getLinkColor() and 0xffffff)
        val linkColorDark = String.format("#%06X", getLinkColor() and 0xffffff)
        val brandPrimary = String.format("#%06X", 0xffffff and getBrandColor())
        val rootCss = ":root {\n--branding-primary-color: " + primaryColor +
                ";\n--branding-primary-color-dark-mode: " + primaryColorDark +
                ";\n--branding-link-primary-color: " + linkColor +
                ";\n--branding-link-primary-color-dark-mode: " + linkColorDark +
                ";\n--color-brandPrimary: " + brandPrimary + " !important;\n}"
        // The stored CSS goes into the style block unchanged, after the variables, so its rules
        // can use or override them. A missing preference adds "".
        val mobileContentCss = AppPreferences.preferences.getString("MobileContentCSS", "")
        val scriptBaseUrl = getScriptBaseUrl()
        return "<!doctype html>\n<html class=\"touch-none\" lang=\"en-US\">\n   <head>\n      <meta charset=\"utf-8\"/>\n      <link href=\"app.min.css\" rel=\"stylesheet\"/>\n      <link href=\"/font.min.css\" rel=\"stylesheet\"/>\n   </head>\n   <body>\n      <div id=\"app\"></div>\n <style type=\"text/css\">      " +
                rootCss + "     " + mobileContentCss + " </style>      <script src=\"" + scriptBaseUrl +
                "mobileApp.min.js\"></script>\n   </body>\n</html>"
    }

    /**
     * Uses the same keys as buildGoogleDriveFileJson, filled from kalturaFileObject, with
     * kaltuaraEntryId as the fileId.
     */
    @Throws(JSONException::class)
    fun buildKalturaFileJson(items: MediaFileItems): JSONObject {
        val fileJson = JSONObject()
        fileJson.put("fileId", items.kalturaFileObject.kaltuaraEntryId)
        fileJson.put("type", items.kalturaFileObject.objectType)
        fileJson.put("context", items.kalturaFileObject.contextType)
        fileJson.put("size", items.kalturaFileObject.fileSize)
        fileJson.put("title", items.kalturaFileObject.fileName)
        fileJson.put("url", items.kalturaFileObject.kalturaUrl)
        return fileJson
    }

    /**
     * Resolves the link colour from a hex string. When TimeUtils.isDebug is set, it reads a
     * dark-mode colour: for platform type 1 the branding anchor colour, otherwise the theme's link
     * colour. Each comes from the in-memory value first, then from stored branding. Otherwise
     * getPrimaryLinkColor supplies the text.
     */
    fun getLinkColor(): Int {
        val parseColor: Int
        if (TimeUtils.isDebug) {
            val platformType = AuroraApplication.instance.platformType
            var color = ""
            if (platformType == 1) {
                val anchorColor: String? = if (isValid(BrandingColors.brandingAnchorDarkModeColor)) {
                    BrandingColors.brandingAnchorDarkModeColor
                } else if (AppPreferences.hasStoredBranding()) {
                    BrandingStore.getValue("brandingAnchorDarkModeColor")
                } else {
                    ""
                }
                if (anchorColor != null) {
                    color = anchorColor
                }
            } else {
                val linkColor: String? = if (isValid(ThemeColors.primaryDarkModeLinkColor)) {
                    ThemeColors.primaryDarkModeLinkColor
                } else if (AppPreferences.hasStoredBranding()) {
                    getCachedValue("primaryDarkModeLinkColor")
                } else {
                    ""
                }
                if (linkColor != null) {
                    color = linkColor
                }
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, and
            // nothing here catches it.
            parseColor = if (hasText(color)) Color.parseColor(color) else 0
        } else {
            val color = getPrimaryLinkColor()
            parseColor = if (hasText(color)) Color.parseColor(color) else 0
        }
        // A parsed value of 0, as from "#00000000", is treated as missing and replaced by the
        // brand colour, just like empty text.
        return if (parseColor == 0) getBrandColor() else parseColor
    }
}
