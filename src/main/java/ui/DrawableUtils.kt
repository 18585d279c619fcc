package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawable helpers. */
object DrawableUtils {

    /** Tells the list's listener that the item (by id; type names its kind) is now a favourite or not. */
    @JvmStatic
    fun toggleFavourite(listener: com.oblalin.aurora.zeus.favourites.FavouriteListener?, id: String?, type: String?, favourite: Boolean) {
        listener?.onFavouriteChanged(id, favourite)
    }

    /** The last value cached for replay to a new subscriber (null until one is cached). */
    @JvmField
    var cachedValue: Any? = null

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The drawable of the resource id (as getDrawable). */
    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The drawable of the resource id. */
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Tints the view's image with the colour (as setImageTint). */
    @JvmStatic
    fun setTint(imageView: android.widget.ImageView, color: Int) = setImageTint(imageView, color)

    /** Tints the image of the view with the colour. */
    @JvmStatic
    fun setImageTint(imageView: android.widget.ImageView, color: Int) {
        imageView.imageTintList = android.content.res.ColorStateList.valueOf(color)
    }
}
