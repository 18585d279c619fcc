package app.ui.decoration

import android.graphics.Typeface
import appcontext.AppContextHolder

/**
 * Typefaces by font file name, loaded once from the app's assets ("fonts/NAME"). A font the app
 * does not ship falls back to the system sans-serif face of the same weight.
 */
object TypefaceCache {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    @Synchronized
    fun getTypeface(name: String): Typeface = cache.getOrPut(name) {
        try {
            Typeface.createFromAsset(AppContextHolder.instance.assets, "fonts/$name")
        } catch (e: Exception) {
            when {
                name.contains("Bold") -> Typeface.create("sans-serif", Typeface.BOLD)
                name.contains("Medium") -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
                else -> Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }
    }
}
