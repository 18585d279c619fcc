package extensions

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints images with a colour (the brand colour of a section). */
object ImageTint {
    @JvmStatic
    fun applyTint(imageView: ImageView?, color: Int) {
        imageView?.imageTintList = ColorStateList.valueOf(color)
    }
}
