package extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/** Tints this drawable (when there is one) in [color]. */
fun Drawable?.tintDrawable(color: Int) {
    this?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
