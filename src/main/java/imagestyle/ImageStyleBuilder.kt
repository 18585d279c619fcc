package imagestyle

import android.content.res.ColorStateList
import android.graphics.Color
import android.content.res.Resources

/** Settings of an [ImageStyle]: corner radius and border, in pixels. */
class ImageStyleBuilder {
    var cornerRadius = 0f
    var borderWidth = 0f
    var borderColor: ColorStateList = ColorStateList.valueOf(Color.BLACK)

    /** Rounded card corners (8dp). */
    fun configureShape() {
        cornerRadius = 8 * Resources.getSystem().displayMetrics.density
    }

    /** A thin border (1dp) in [borderColor]. */
    fun configureBorder() {
        borderWidth = 1 * Resources.getSystem().displayMetrics.density
    }
}
