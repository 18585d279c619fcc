package textviews

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

/** Tints of text views. */
object TextViewUtils {
    /** Tints every compound drawable of [textView] with [color]. */
    @JvmStatic
    fun tintCompoundDrawable(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawablesRelative) {
            drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
