/*
 * Resource helpers. The dp-to-pixel conversion rounds to nearest: for example, 10 dp at density
 * 2.625 gives 26.25 + 0.5, which truncates to 26.
 */
package res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resource lookups. */
object ResourceUtils {
    @JvmStatic
    fun getDrawable(context: Context, res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    /** [dp] in pixels of [context]'s display. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
