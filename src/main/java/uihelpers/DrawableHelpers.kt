package uihelpers

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import config.AppConfig

/** Drawable tints. */
object DrawableHelpers {
    /** Tints [drawable] with the brand colour ([name] names the receiver, for messages); returns it. */
    @JvmStatic
    fun applyTint(drawable: Drawable, name: String, target: Drawable): Drawable {
        DrawableCompat.setTint(target, AppConfig.getBrandColor())
        return target
    }
}
