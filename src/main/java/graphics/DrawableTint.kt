/*
 * Applies one tint colour to a drawable through DrawableCompat, changing that drawable itself.
 */
package graphics

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables in place. */
object DrawableTint {
    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(drawable, color)
    }
}
