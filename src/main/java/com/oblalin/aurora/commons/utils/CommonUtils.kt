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

    private const val LOCALE_PREFS = "app_locale"
    private const val LOCALE_KEY = "languageLocaleKey"

    var enterpriseSearchList: List<*>? = null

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

    @JvmStatic
    fun createHttpClient(): OkHttpClient = AppUtils.getHttpClient()

    @JvmStatic
    fun setRoundedBackground(targetView: TextView?, backgroundColor: Int) = AppUtils.setRoundedBackground(targetView, backgroundColor)

    @JvmStatic
    fun applyThemeFromUiMode(context: Context) = AppUtils.applyThemeFromUiMode(context)

    @JvmStatic
    fun getBrandColor(): Int = UserPrefs.getBrandColorValue()

    @JvmStatic
    fun showErrorMessage(context: Context, message: String?, title: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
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
}
