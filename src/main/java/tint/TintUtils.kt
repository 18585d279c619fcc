package tint

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

/** Tint helpers for text views. */
object TintUtils {
    /** Tints each compound drawable of [textView] with [color]. */
    @JvmStatic
    fun setCompoundDrawableColorFilter(textView: TextView, color: Int) {
        textView.compoundDrawablesRelative.forEach { it?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
    }
}
