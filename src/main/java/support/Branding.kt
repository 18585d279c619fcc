package support

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import app.prefs.UserPrefs
import storage.ConfigStore

/** A config value persisted for the signed-in user. */
fun getCachedValue(key: String): String = ConfigStore.getValue(key)

/** Tints the drawable with the brand colour. */
fun applyBrandTint(drawable: Drawable) {
    drawable.colorFilter = PorterDuffColorFilter(UserPrefs.getBrandColorValue(), PorterDuff.Mode.SRC_ATOP)
}
