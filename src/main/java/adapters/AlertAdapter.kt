/*
 * Shows alerts in a RecyclerView using one of three row layouts and holder classes. The
 * constructor's type code picks the family, not the per-row view type. onCreateViewHolder inflates
 * that family's layout. onBindViewHolder casts each list element to the matching item class and
 * fills the row: a title from the recipient, the message, either a styled dismiss button or an
 * "active until" date line, and the link's domain. convertHrefToJson hands a clicked link to
 * JavaScript in a WebView and routes the result to a ValueCallbackHandler built with this adapter.
 * The caller owns the list, so the adapter must be notified after the caller changes it.
 */
package adapters

import com.oblalin.aurora.R
import dialogs.AlertsDialog
import zeusmodels.ZeusAlertItem
import sfmodels.SfAlertItem
import app.events2.AppSettings
import com.oblalin.aurora.commons.utils.CommonUtils
import app.prefs.DrawableFactory
import app.prefs.UserPrefs
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.site.AlertItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.utils.SfAlertViewHolder
import com.oblalin.aurora.sfcore.utils.SfUtils
import com.oblalin.aurora.zeus.utils.ZeusAlertViewHolder
import com.oblalin.aurora.zeus.utils.ZeusUtils
import config.AppConfig
import appcontext.AppContextHolder
import app.settings2.AppUtils as AppHelper
import logging.Logger
import app.ui.ViewUtils
import java.net.URI
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The list is typed ArrayList<*> so any family can be passed. The elements must match the type
 * code, or the casts in onBindViewHolder throw ClassCastException when a row is bound. Each holder
 * is built with this adapter, so it can reach dialog, type and convertHrefToJson.
 */
class AlertAdapter
    (
    val dialog: AlertsDialog?,
    val listOfAlerts: ArrayList<*>,
    val context: Context,
    val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The listed alerts (every family's item class is an AlertItem). */
    @Suppress("UNCHECKED_CAST")
    val alerts: ArrayList<AlertItem> get() = listOfAlerts as ArrayList<AlertItem>

    // Type code 0 selects AlertItem rows and code 1 selects SfAlertItem rows. Every other value
    // falls into the else branches, which bind ZeusAlertItem rows; no constant names that case.
    companion object {
        private const val ALERTS = 0
        private const val SF_ALERTS = 1
    }

    // Each branch returns the size of the same list, so the row count does not depend on type.
    override fun getItemCount(): Int {
        when (type) {
            ALERTS -> {
                return listOfAlerts.size
            }

            SF_ALERTS -> {
                return listOfAlerts.size
            }

            else -> {
                return listOfAlerts.size
            }
        }
    }

    // Each of the three branches follows the same steps with its own utility class and brand
    // colour source: tint icons, set the title, set the message, show either the dismiss button or
    // the end date, then show or hide the link domain.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            ALERTS -> {
                val alertViewHolder = holder as AlertViewHolder
                val alertItem = listOfAlerts[position] as AlertItem
                AppUtils.tintIconAccent(R.drawable.rounded_blank, context)
                AppUtils.tintIconMuted(R.drawable.ic_call_arrow, context)
                // Recipients "everyone", "all" and "segment" (any letter case) all get the
                // company-wide title. "site" and "audience" get their own titles. No branch sets
                // titleText for any other recipient, so a recycled holder keeps whatever title it
                // had before.
                if (alertItem.recipient
                        .equals("everyone", ignoreCase = true) || alertItem.recipient
                        .equals("all", ignoreCase = true) || alertItem.recipient
                        .equals("segment", ignoreCase = true)
                ) {
                    alertViewHolder.titleText.text = context.getString(R.string.companywide)
                } else if (alertItem.recipient.equals("site", ignoreCase = true)) {
                    // site is read with a safe call here. A null site passes null into the format
                    // string, which Java formatting renders as the text "null".
                    alertViewHolder.titleText.text =
                        context.getString(R.string.identify_site_alert, alertItem.site?.name)
                } else if (alertItem.recipient.equals("audience", ignoreCase = true)) {
                    // A null audience gives the TextView a null text, which it shows as empty.
                    alertViewHolder.titleText.text = alertItem.audience?.name
                }
                alertViewHolder.subtitleText.text = alertItem.message
                // A dismissible alert gets an outlined button in the brand colour and hides the
                // count line. A non-dismissible one hides the button and shows how long the alert
                // stays active.
                if (alertItem.isDismissible) {
                    val buttonShape =
                        DrawableFactory.createGradientDrawable(0)
                    buttonShape.setStroke(AppUtils.dpToPx(1F), AppHelper.getBrandColor())
                    // Converts 4 dp to pixels by hand: densityDpi divided by the 160 dpi baseline,
                    // times 4. For example, at 480 dpi the radius is 480 / 160 * 4 = 12 pixels.
                    buttonShape.cornerRadius =
                        AppContextHolder.context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 4F
                    buttonShape.shape = GradientDrawable.RECTANGLE
                    alertViewHolder.dismissButton.background = buttonShape
                    alertViewHolder.dismissButton.setTextColor(AppHelper.getBrandColor())
                    ViewUtils.show(alertViewHolder.dismissButton)
                    ViewUtils.hide(alertViewHolder.countText)
                } else {
                    ViewUtils.hide(alertViewHolder.dismissButton)
                    ViewUtils.show(alertViewHolder.countText)
                    // The end date is parsed with the shared TimeUtils pattern and reformatted for
                    // display. A null displayTo skips parsing and leaves the date empty.
                    val displayTo = alertItem.displayTo
                    var date: Date? = null
                    var dateString: String? = null
                    try {
                        if (displayTo != null) {
                            val sdf = SimpleDateFormat(
                                TimeUtils.dateFormat,
                                CommonUtils.getCurrentLocale(AppContextHolder.context)
                            )
                            date = sdf.parse(displayTo)
                        }
                        val endDate: Date?
                        if (date != null) {
                            // Copies the parsed instant into a new Date, so endDate stays null
                            // when parsing was skipped.
                            endDate = Date(date.time)
                        } else {
                            endDate = null
                        }
                        val cal = Calendar.getInstance()
                        if (endDate != null) {
                            cal.time = endDate
                        }
                        val todayCal = Calendar.getInstance()
                        todayCal.add(Calendar.DAY_OF_MONTH, -1)
                        cal[Calendar.DAY_OF_MONTH]

                        // The display pattern gives an abbreviated weekday and month, the day
                        // without a leading zero, and a four-digit year, in the app's current
                        // locale.
                        val dateFormat: DateFormat = SimpleDateFormat(
                            "EEE MMM d, yyyy",
                            CommonUtils.getCurrentLocale(AppContextHolder.context)
                        )
                        if (endDate != null) {
                            dateString = dateFormat.format(endDate)
                        }

                    } catch (ex: Exception) {
                        // A parse failure leaves dateString empty, so the row shows the "active
                        // until" text with no date.
                        ex.printStackTrace()
                        dateString = ""
                    }

                    // A null dateString (no displayTo) is replaced by an empty string before
                    // formatting.
                    alertViewHolder.countText.text =
                        context.getString(R.string.active_until, dateString ?: "")
                }

                if (AppHelper.isValidValue(alertItem.url)) {
                    ViewUtils.show(alertViewHolder.timeText)
                    ViewUtils.show(alertViewHolder.iconView)
                    var domain = ""
                    try {
                        // A malformed URL throws here and is caught below. The label and icon are
                        // already visible by then, so the label ends up empty.
                        val uri = URI(alertItem.url)
                        if (AppHelper.isValidValue(uri.host)) {
                            domain = uri.host
                            if (domain.startsWith("www.")) {
                                domain = domain.substring(4)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    alertViewHolder.timeText.text = domain
                } else {
                    ViewUtils.hide(alertViewHolder.timeText)
                    ViewUtils.hide(alertViewHolder.iconView)
                }
            }

            // Same steps as the first branch, with three differences. Visibility is set directly,
            // the brand colour comes from AppConfig, and site and audience are read without safe
            // calls.
            SF_ALERTS -> {
                val sfAlertViewHolder = holder as SfAlertViewHolder
                val sfAlertItem = listOfAlerts[position] as SfAlertItem
                SfUtils.tintIconAccent(R.drawable.rounded_blank, context)
                SfUtils.tintIconMuted(R.drawable.ic_call_arrow, context)
                if (sfAlertItem.recipient
                        .equals("everyone", ignoreCase = true) || sfAlertItem.recipient
                        .equals("all", ignoreCase = true) || sfAlertItem.recipient
                        .equals("segment", ignoreCase = true)
                ) {
                    sfAlertViewHolder.titleText.text = context.getString(R.string.companywide)
                } else if (sfAlertItem.recipient.equals("site", ignoreCase = true)) {
                    sfAlertViewHolder.titleText.text =
                        context.getString(R.string.identify_site_alert, sfAlertItem.site.name)
                } else if (sfAlertItem.recipient.equals("audience", ignoreCase = true)) {
                    sfAlertViewHolder.titleText.text = sfAlertItem.audience.name
                }
                sfAlertViewHolder.subtitleText.text = sfAlertItem.message
                if (sfAlertItem.isDismissible) {
                    val buttonShape =
                        DrawableFactory.createGradientDrawable(0)
                    buttonShape.setStroke(SfUtils.dpToPx(1f), AppConfig.getBrandColor())
                    buttonShape.cornerRadius = SfUtils.dpToPixelsFloat(4f)
                    buttonShape.shape = GradientDrawable.RECTANGLE
                    sfAlertViewHolder.dismissButton.background = buttonShape
                    sfAlertViewHolder.dismissButton.setTextColor(AppConfig.getBrandColor())
                    sfAlertViewHolder.dismissButton.visibility = View.VISIBLE
                    sfAlertViewHolder.countText.visibility = View.GONE
                } else {
                    sfAlertViewHolder.dismissButton.visibility = View.GONE
                    sfAlertViewHolder.countText.visibility = View.VISIBLE
                    val displayTo = sfAlertItem.displayTo
                    var dateString = ""
                    try {
                        // Parses a local date-time with no zone, so it is read in the device's
                        // default time zone. DateFormat.parse(String) ignores any trailing text
                        // after the seconds, such as fractions or an offset.
                        val sdf = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            CommonUtils.getCurrentLocale(AppContextHolder.context)
                        )

                        // A null or unparseable displayTo throws here. The catch keeps dateString
                        // as the empty string it started as.
                        val date = sdf.parse(displayTo)
                        val endDate = Date(date.time)
                        val cal = Calendar.getInstance()
                        cal.time = endDate
                        val todayCal = Calendar.getInstance()
                        todayCal.add(Calendar.DAY_OF_MONTH, -1)
                        cal[Calendar.DAY_OF_MONTH]

                        dateString = SimpleDateFormat(
                            "EEE MMM d, yyyy",
                            CommonUtils.getCurrentLocale(AppContextHolder.context)
                        ).format(endDate)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Unlike the first branch, failures are also passed to
                        // Logger.logException.
                        Logger.logException(ex)
                    }

                    sfAlertViewHolder.countText.text =
                        context.getString(R.string.active_until, dateString)
                }

                if (SfUtils.isValidValue(sfAlertItem.url)) {
                    sfAlertViewHolder.timeText.visibility = View.VISIBLE
                    sfAlertViewHolder.iconView.visibility = View.VISIBLE
                    var domain = ""
                    try {
                        val uri = URI(sfAlertItem.url)
                        if (SfUtils.isValidValue(uri.host)) {
                            domain = uri.host
                            if (domain.startsWith("www.")) {
                                domain = domain.substring(4)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    sfAlertViewHolder.timeText.text = domain
                } else {
                    sfAlertViewHolder.timeText.visibility = View.GONE
                    sfAlertViewHolder.iconView.visibility = View.GONE
                }
            }

            else -> {
                // Zeus rows follow the same steps, taking the brand colour from
                // UserPrefs.getBrandColorValue.
                val zeusAlertViewHolder = holder as ZeusAlertViewHolder
                val zeusAlertItem = listOfAlerts[position] as ZeusAlertItem
                ZeusUtils.tintIconAccent(
                    R.drawable.rounded_blank,
                    context
                )
                ZeusUtils.tintIconMuted(
                    R.drawable.ic_call_arrow,
                    context
                )
                if (zeusAlertItem.recipient
                        .equals("everyone", ignoreCase = true) || zeusAlertItem.recipient
                        .equals("all", ignoreCase = true) || zeusAlertItem.recipient
                        .equals("segment", ignoreCase = true)
                ) {
                    zeusAlertViewHolder.titleText.text = context.getString(R.string.companywide)
                } else if (zeusAlertItem.recipient.equals("site", ignoreCase = true)) {
                    zeusAlertViewHolder.titleText.text =
                        context.getString(R.string.identify_site_alert, zeusAlertItem.site.name)
                } else if (zeusAlertItem.recipient.equals("audience", ignoreCase = true)) {
                    zeusAlertViewHolder.titleText.text = zeusAlertItem.audience.name
                }
                zeusAlertViewHolder.subtitleText.text = zeusAlertItem.message
                if (zeusAlertItem.isDismissible) {
                    val buttonShape =
                        DrawableFactory.createGradientDrawable(0)
                    buttonShape.setStroke(ZeusUtils.dpToPx(1F), UserPrefs.getBrandColorValue())
                    buttonShape.cornerRadius = ZeusUtils.dpToPixelsFloat(4f)
                    buttonShape.shape = GradientDrawable.RECTANGLE
                    zeusAlertViewHolder.dismissButton.background = buttonShape
                    zeusAlertViewHolder.dismissButton.setTextColor(UserPrefs.getBrandColorValue())
                    zeusAlertViewHolder.dismissButton.visibility = View.VISIBLE
                    zeusAlertViewHolder.countText.visibility = View.GONE
                } else {
                    zeusAlertViewHolder.dismissButton.visibility = View.GONE
                    zeusAlertViewHolder.countText.visibility = View.VISIBLE
                    val displayTo = zeusAlertItem.displayTo
                    var dateString = ""
                    try {
                        val sdf = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            CommonUtils.getCurrentLocale(AppContextHolder.context)
                        )
                        val date = sdf.parse(displayTo)
                        val endDate = Date(date.time)
                        val cal = Calendar.getInstance()
                        cal.time = endDate
                        val todayCal = Calendar.getInstance()
                        todayCal.add(Calendar.DAY_OF_MONTH, -1)
                        cal[Calendar.DAY_OF_MONTH]

                        dateString = SimpleDateFormat(
                            "EEE MMM d, yyyy",
                            CommonUtils.getCurrentLocale(AppContextHolder.context)
                        ).format(endDate)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Besides printing the stack trace, the exception is passed to
                        // com.google.firebase.b_2.logException. dateString stays empty.
                        com.google.firebase.b_2.logException(ex)
                    }

                    zeusAlertViewHolder.countText.text =
                        context.getString(R.string.active_until, dateString)
                }

                if (ZeusUtils.isValidValue(zeusAlertItem.url)) {
                    zeusAlertViewHolder.timeText.visibility = View.VISIBLE
                    zeusAlertViewHolder.iconView.visibility = View.VISIBLE
                    var domain = ""
                    try {
                        val uri = URI(zeusAlertItem.url)
                        if (ZeusUtils.isValidValue(uri.host)) {
                            domain = uri.host
                            if (domain.startsWith("www.")) {
                                domain = domain.substring(4)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    zeusAlertViewHolder.timeText.text = domain
                } else {
                    zeusAlertViewHolder.timeText.visibility = View.GONE
                    zeusAlertViewHolder.iconView.visibility = View.GONE
                }
            }
        }
    }

    // viewType is ignored. The layout and holder class come only from type, so every row of one
    // adapter uses the same layout.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (type) {
            ALERTS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_alert_item, parent, false)
                AlertViewHolder(this, view)
            }

            SF_ALERTS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_sf_alert_item, parent, false)
                SfAlertViewHolder(this, view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_zeus_alert_item, parent, false)
                ZeusAlertViewHolder(this, view)
            }
        }
    }

    // Escapes backslashes before single quotes. If quotes were escaped first, the backslash added
    // for each quote would be doubled again; with this order a'b becomes a\'b. The escaped link, a
    // blank second argument and the host-only base URL go into one call to a page-defined window
    // function.
    fun convertHrefToJson(wbPlaceHolderForJavaScriptEvaluation: WebView, clickedLink: String) {
        // The link is placed inside a single-quoted JavaScript string literal
        val escapedLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
        when (type) {
            ALERTS -> {
                var baseUrl: String? = AppSettings.getBaseUrl()
                baseUrl = baseUrl?.replace("(^https?://)".toRegex(), "")
                baseUrl = baseUrl?.replace("/$".toRegex(), "")
                val query =
                    "window.simpplrConvertHrefToJson('" + escapedLink + "', ' ', '" + baseUrl + "');"
                // evaluateJavascript runs asynchronously and delivers the script's result string
                // to the callback on the UI thread. Each family passes a different integer to
                // ValueCallbackHandler.
                wbPlaceHolderForJavaScriptEvaluation.evaluateJavascript(query, ValueCallbackHandler(this, 0) as android.webkit.ValueCallback<String>)
            }

            SF_ALERTS -> {
                // The Sf family takes its base URL from AppConfig and treats it as non-null.
                var baseUrl: String = AppConfig.getBaseUrl()
                baseUrl = baseUrl.replace("(^https?://)".toRegex(), "")
                baseUrl = baseUrl.replace("/$".toRegex(), "")
                val query =
                    "window.simpplrConvertHrefToJson('" + escapedLink + "', ' ', '" + baseUrl + "');"
                wbPlaceHolderForJavaScriptEvaluation.evaluateJavascript(query, ValueCallbackHandler(this, 7) as android.webkit.ValueCallback<String>)
            }

            else -> {
                // The Zeus family uses the internal-link base URL from UserPrefs.
                var baseUrl: String = UserPrefs.getBaseUrlInternalLink()
                baseUrl = baseUrl.replace("(^https?://)".toRegex(), "")
                baseUrl = baseUrl.replace("/$".toRegex(), "")
                val query =
                    "window.simpplrConvertHrefToJson('" + escapedLink + "', ' ', '" + baseUrl + "');"
                wbPlaceHolderForJavaScriptEvaluation.evaluateJavascript(query, ValueCallbackHandler(this, 10) as android.webkit.ValueCallback<String>)
            }
        }
    }

}
