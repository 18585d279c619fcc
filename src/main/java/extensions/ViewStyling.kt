/*
 * Static helpers for Java callers that tint a view's background or image with one colour and load
 * drawables by resource id.
 */
package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

/** Tints and drawables for list rows. */
object ViewStyling {
    @JvmStatic
    fun tintBackground(view: View, color: Int) {
        // valueOf applies the same colour in every view state, such as pressed or disabled.
        view.backgroundTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun tintImage(view: ImageView, color: Int) {
        view.imageTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
