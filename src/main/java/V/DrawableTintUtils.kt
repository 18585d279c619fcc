/*
 * Tints a drawable with one colour; applyTint and applyColor only call setTint.
 */
package V

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables with one colour. */
object DrawableTintUtils {
    /**
     * Calling mutate before tinting keeps the tint from reaching other drawables that share this
     * one's state.
     */
    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) = DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color)

    @JvmStatic
    fun applyTint(drawable: Drawable, color: Int) = setTint(drawable, color)

    @JvmStatic
    fun applyColor(drawable: Drawable, color: Int) = setTint(drawable, color)
}
