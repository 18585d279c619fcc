package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.events2.AppSettings
import app.prefs.UserPrefs
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Helpers of the sfcore profile screen. */
object Utility {

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** dp to whole pixels (truncated). */
    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPxFloat(dp).toInt()

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * appcontext.AppContextHolder.instance.resources.displayMetrics.density

    @JvmStatic
    fun isTablet(context: Context?): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isTabletDevice()

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()

    @JvmStatic
    fun isNetworkConnected(): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()

    /** The app's HTTP client (the profile's images load through it, with the session's token). */
    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = com.oblalin.aurora.commons.utils.AppUtils.getHttpClient()

    /** Loads the image at url into the view (the default picture when there is none). */
    @JvmStatic
    fun loadImage(url: String?, context: Context, imageView: ImageView?) {
        if (imageView == null) return
        if (url.isNullOrBlank()) {
            imageView.setImageResource(com.oblalin.aurora.R.drawable.default_img_icon)
            return
        }
        helpers.AppUtils.picasso
            .load(url).placeholder(com.oblalin.aurora.R.drawable.default_img_icon).into(imageView)
    }

    /** The drawable tinted with the brand colour (the tint applies to the shared drawable state). */
    @JvmStatic
    fun tintDrawable(resId: Int, context: Context?): Drawable? = getTintedDrawable(resId, context)

    @JvmStatic
    fun getTintedDrawable(resId: Int, context: Context?): Drawable? {
        context ?: return null
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), com.oblalin.aurora.commons.utils.CommonUtils.getBrandColor())
        return drawable
    }

    /** The URL of a person's cover image file. */
    @JvmStatic
    fun getCoverImageUrl(fileId: String?): String {
        val base = UserPrefs.getBaseUrl()
        return (if (base.endsWith("/")) base else "$base/") + "v1/people/cover-image/" + fileId
    }

    /** An ISO date (2019-04-01 or 2019-04-01T00:00:00Z) as "Apr 1, 2019"; the text as given when it is no date. */
    @JvmStatic
    fun hireDateFormat(hireDate: String?): String {
        if (hireDate.isNullOrBlank()) return ""
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val date = parser.parse(hireDate.take(10))!!
            SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        } catch (e: Exception) {
            hireDate
        }
    }

    /** Whether blocking and reporting people is on for the organisation (off unless the config says so). */
    @JvmStatic
    fun isBlockReportEnabled(): Boolean = AppSettings.mainPrefs.getBoolean("isBlockReportEnabled", false)

    /** Keeps the signed-in person's favourite people ids, as the profile's star shows them. */
    @JvmStatic
    fun updateFavoritePeople(peopleId: String?, favorite: Boolean) {
        peopleId ?: return
        val ids = HashSet(AppSettings.mainPrefs.getStringSet("favoritePeople", emptySet()) ?: emptySet())
        if (favorite) ids.add(peopleId) else ids.remove(peopleId)
        AppSettings.mainPrefs.edit().putStringSet("favoritePeople", ids).apply()
    }

    /** A Salesforce user id (005…, 15 or 18 characters) must be turned into a people id first. */
    @JvmStatic
    fun needsPeopleIdLookup(id: String?): Boolean =
        id != null && id.startsWith("005") && (id.length == 15 || id.length == 18)
}
