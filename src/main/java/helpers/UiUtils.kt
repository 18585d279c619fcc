package helpers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import config.AppConfig

/** UI and preference helpers. */
object UiUtils {

    @JvmStatic
    fun putBoolean(context: Context, file: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(file, mode).edit().putBoolean(key, value).apply()
    }

    /** A drawable of the given GradientDrawable shape filled with the given colour. */
    @JvmStatic
    fun createGradientDrawable(shape: Int, color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        drawable.setColor(color)
        return drawable
    }

    @JvmStatic
    fun getBrandColor(): Int = AppConfig.getStatusBarColor()

    @JvmStatic
    fun isValidValue(value: String?): Boolean = !value.isNullOrBlank() && value != "null"
}
