package com.oblalin.aurora.commons.utils

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.prefs.UserPrefs
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.oblalin.aurora.commons.R
import okhttp3.OkHttpClient
import java.util.Locale

/**
 * Locale, screen, network and error helpers shared by both app types. The screen, network and
 * image members are the ones AppUtils already holds.
 */
object CommonUtils {
    /** Makes [button] tappable and shows it in its normal style. */
    @JvmStatic
    fun enableButtonStyle(button: android.view.View) {
        button.isEnabled = true
        button.alpha = 1f
    }

    /** Makes [button] untappable and shows it dimmed. */
    @JvmStatic
    fun disableButtonStyle(button: android.view.View) {
        button.isEnabled = false
        button.alpha = 0.5f
    }

    /** Tells that no more attachments can be added (the cap is reached); cancelable lets a tap outside close it. */
    fun showYesNoDialog(context: Context, cancelable: Boolean) {
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setMessage(com.oblalin.aurora.R.string.attachment_limit_reached)
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(cancelable)
            .show()
    }


    private const val LOCALE_PREFS = "app_locale"
    private const val LOCALE_KEY = "languageLocaleKey"

    @set:JvmName("setEnterpriseSearchListField")
    var enterpriseSearchList: List<*>? = null

    /** The content URL of a file (and version), as AppUtils builds it. */
    fun buildFileContentUrl(fileId: String, versionID: String): String = AppUtils.buildFileContentUrl(fileId, versionID)

    /** The version id that a file URL carries after "&versionId=" (the URL itself when none). */
    fun stripVersionId(url: String?): String? = AppUtils.stripVersionId(url)

    /** Spoken description of a choice: its label and state ("yes, selected"). */
    fun getContentDescription(context: Context, label: String, state: String): String = "$label, $state"

    /** Spoken description of a choice (the same as getContentDescription). */
    fun labelFor(context: Context, label: String, state: String): String = getContentDescription(context, label, state)

    /** The name of language [code] in the app's language. */
    fun getLanguageName(context: Context?, code: String?): String =
        Locale(code ?: "").getDisplayLanguage(getCurrentLocale(context))

    /** The locale the user chose (setLocale), else the context's own, else the JVM default. */
    @JvmStatic
    fun getCurrentLocale(context: Context?): Locale {
        val key = context?.getSharedPreferences(LOCALE_PREFS, Context.MODE_PRIVATE)?.getString(LOCALE_KEY, null)
        if (!key.isNullOrBlank()) {
            val parts = key.split("_")
            return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        }
        return context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
    }

    @JvmStatic
    fun getLocale(context: Context?): Locale = getCurrentLocale(context)

    /** Stores a locale key such as "en_US" and applies it to the context's resources. */
    @JvmStatic
    fun setLocale(context: Context?, localeKey: String?) {
        if (context == null || localeKey.isNullOrBlank()) return
        context.getSharedPreferences(LOCALE_PREFS, Context.MODE_PRIVATE).edit().putString(LOCALE_KEY, localeKey).apply()
        val locale = getCurrentLocale(context)
        Locale.setDefault(locale)
        val conf = Configuration(context.resources.configuration)
        conf.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(conf, context.resources.displayMetrics)
    }

    @JvmStatic
    fun isTabletDevice(): Boolean = AppUtils.isTabletDevice()

    @JvmStatic
    fun getScreenHeight(context: Context): Int = AppUtils.getScreenHeight(context)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = AppUtils.getScreenWidth(context)

    @JvmStatic
    fun isValidString(str: String?): Boolean = AppUtils.isValidString(str)

    @JvmStatic
    fun isValidValue(value: Any?): Boolean = value != null && (value !is String || AppUtils.isValidString(value))

    @JvmStatic
    fun dpToPixels(dps: Int): Int = AppUtils.dpToPixels(dps)

    @JvmStatic
    fun dpToPx(dp: Float): Int = AppUtils.dpToPx(dp)

    @JvmStatic
    fun isNetworkConnected(): Boolean = AppUtils.isNetworkConnected()

    /** Hides the soft keyboard that the view's window shows. */
    @JvmStatic
    fun hideKeyboard(view: android.view.View?) = core.CoreUtils.hideKeyboard(view)

    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()

    /** Shows a radio or checkbox as checked (its fill visible) or not; the flags keep the call form. */
    @JvmStatic
    fun updateCheckboxState(layout: android.view.View, fill: android.view.View, checked: Boolean, disabled: Boolean, animate: Boolean) {
        layout.isSelected = checked
        layout.isEnabled = !disabled
        fill.visibility = if (checked) android.view.View.VISIBLE else android.view.View.INVISIBLE
    }

    @JvmStatic
    fun createHttpClient(): OkHttpClient = AppUtils.getHttpClient()

    @JvmStatic
    fun setRoundedBackground(targetView: TextView?, backgroundColor: Int) = AppUtils.setRoundedBackground(targetView, backgroundColor)

    @JvmStatic
    fun applyThemeFromUiMode(context: Context) = AppUtils.applyThemeFromUiMode(context)

    @JvmStatic
    fun getBrandColor(): Int = UserPrefs.getBrandColorValue()

    @JvmStatic
    /** Lists [reasons] and asks to go on; [listener] hears the choice (BUTTON_POSITIVE goes on). */
    fun showConfirmDialog(context: Context, reasons: List<String>?, listener: android.content.DialogInterface.OnClickListener) {
        android.app.AlertDialog.Builder(context)
            .setMessage(reasons.orEmpty().joinToString("\n"))
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .show()
    }

    fun showErrorMessage(context: Context, message: String?, title: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** The error's dialog (as showErrorDialog). */
    @JvmStatic
    fun showErrorMessage(context: Context, throwable: Throwable) = showErrorDialog(context, throwable)

    /** A dialog listing the company values (their names) of a recognition. */
    fun showCompanyValuesDialog(context: Context, values: ArrayList<*>) {
        val names = values.map { (it as? com.oblalin.aurora.commons.model.company_values.CompanyValueItem)?.name ?: it?.toString().orEmpty() }
        AlertDialog.Builder(context).setItems(names.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** The inline error views while nothing is listed, else the activity's error (as AppUtils.showErrorMessage). */
    fun showErrorMessage(
        context: Context?, throwable: Throwable, count: Int, layout: android.widget.RelativeLayout?,
        title: com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold,
        message: com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
    ) = AppUtils.showErrorMessage(context as? android.app.Activity, throwable, count, layout, title, message)

    /** Shows the blocking progress dialog (ProgressDialogHolder keeps it to be dismissed). */
    @JvmStatic
    fun showProgressDialog(activity: android.app.Activity?) {
        activity ?: return
        if (ProgressDialogHolder.dialog?.isShowing == true) return
        ProgressDialogHolder.dialog = android.app.Dialog(activity).apply {
            setCancelable(false)
            setContentView(android.widget.ProgressBar(activity))
            show()
        }
    }

    /**
     * The string resource naming a language, from its resource-qualifier form ("en-rUS", "fr"):
     * the string named language_en_rUS (or language_fr); the generic "Language" label when the app
     * has no name for it.
     */
    @JvmStatic
    fun getLanguageInt(languageCode: String?): Int {
        val context = appcontext.AppContextHolder.instance
        val id = context.resources.getIdentifier("language_" + (languageCode ?: "").replace("-", "_"), "string", context.packageName)
        return if (id != 0) id else com.oblalin.aurora.R.string.language
    }

    /** A lost connection or timeout shows the bad-network text; anything else the generic one. */
    @JvmStatic
    fun showErrorDialog(context: Context, throwable: Throwable) {
        val errorMessage = throwable.message ?: ""
        val message = if (errorMessage.contains("ERROR_INTERNETCONNECTION") || errorMessage.contains("ERROR_TIMEOUT"))
            context.getString(R.string.error_bad_network)
        else
            context.getString(R.string.api_error_body)
        showErrorMessage(context, message, context.getString(R.string.error_oops))
    }

    @JvmStatic
    fun handleError(context: Context, throwable: Throwable) = showErrorDialog(context, throwable)

    /** Round brand-coloured badge behind a pending count; hidden when there is nothing pending. */
    @JvmStatic
    fun applyBadgeBackground(view: View?, count: Int) {
        if (view == null) return
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(getBrandColor())
        view.background = shape
    }

    /** Pill shape for a count text: wider corners once the count has two digits. */
    @JvmStatic
    fun applyPillStyle(textView: TextView?, count: Int) {
        if (textView == null) return
        val shape = GradientDrawable()
        shape.cornerRadius = dpToPx(if (count > 9) 10f else 8f).toFloat()
        shape.setColor(getBrandColor())
        textView.background = shape
        textView.setTextColor(android.graphics.Color.WHITE)
    }

    /** Keeps the enterprise search sources of the config and stores them as JSON. */
    @JvmStatic
    fun setEnterpriseSearchList(list: List<*>?) {
        enterpriseSearchList = list
        AppContextHolder.instance.getSharedPreferences(LOCALE_PREFS, Context.MODE_PRIVATE).edit()
            .putString("enterpriseSearchList", Gson().toJson(list)).apply()
    }

    @JvmStatic
    fun saveEnterpriseSearchData(list: List<*>?) = setEnterpriseSearchList(list)

    /** A Recognition or Rewards-store link opens its landing view (the recognition hub, a peer award, a nomination, the reward store). */
    @JvmStatic
    fun openDeepLink(link: com.oblalin.aurora.commons.model.LinkJson, context: Context) =
        helpers.AppUtils.navigateToLandingView(link, context)

    /** The base HTML that content web views load before their content. */
    @JvmStatic
    fun buildMobileContentHtml(): String = CommonAppUtils.buildMobileContentHtml()

    /**
     * A content card's image: with an address, the image is loaded into [imageView] and the
     * placeholder frame hidden; without one, the frame shows the type's placeholder drawable.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(imgUrl: String?, imageView: android.widget.ImageView, placeholderFrame: android.view.View,
                                 placeholderImage: android.widget.ImageView, placeholderRes: Int) {
        if (!imgUrl.isNullOrBlank()) {
            imageView.visibility = android.view.View.VISIBLE
            placeholderFrame.visibility = android.view.View.GONE
            imageloading.PicassoProvider.getPicasso().load(imgUrl).into(imageView)
        } else {
            imageView.visibility = android.view.View.GONE
            placeholderFrame.visibility = android.view.View.VISIBLE
            placeholderImage.setImageResource(placeholderRes)
        }
    }

    @JvmStatic
    fun okHttpClient(): okhttp3.OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

    /** Two texts joined by a dash ("Engineer - Platform"), e.g. a title and a department. */
    @JvmStatic
    fun joinWithDash(first: String?, second: String?): String = "$first - $second"

    /** Shows [dialog] unless [context]'s activity is finishing. */
    @JvmStatic
    fun showBottomSheet(context: android.content.Context, dialog: android.app.Dialog) {
        if ((context as? android.app.Activity)?.isFinishing == true) return
        dialog.show()
    }

    /** Downloads in progress: file id -> DownloadManager id. */
    @JvmField
    val downloadMap: HashMap<String?, Long> = HashMap()

    /** Starts downloading [url] (shown as [title]) with the DownloadManager; its id, or -1 when it could not start. */
    @JvmStatic
    fun startDownload(url: String?, title: String?, manager: android.app.DownloadManager?): Long {
        if (url.isNullOrEmpty() || manager == null) return -1L
        return try {
            val request = android.app.DownloadManager.Request(android.net.Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, title ?: "file")
            manager.enqueue(request)
        } catch (e: Exception) {
            -1L
        }
    }

    /** The text, or "" for a blank one. */
    @JvmStatic
    fun toStringOrEmpty(value: String?): String = AppUtils.toStringOrEmpty(value)
}
