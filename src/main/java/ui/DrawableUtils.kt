package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawable helpers. */
object DrawableUtils {

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Tints the image of the view with the colour. */
    @JvmStatic
    fun setImageTint(imageView: android.widget.ImageView, color: Int) {
        imageView.imageTintList = android.content.res.ColorStateList.valueOf(color)
    }
}
