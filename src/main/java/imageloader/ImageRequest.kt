/*
 * Builds one Picasso request from the set fields when load is called. Zero resource ids and null
 * drawables are skipped, and Picasso's result is passed on to the app's loading callbacks.
 */
package imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.oblalin.aurora.zeus.network.PicassoUtility
import com.squareup.picasso.Callback
import helpers.AppUtils

/** One image load into a view through the app's Picasso; options left at their defaults are not applied. */
class ImageRequest {
    var placeholderResId: Int = 0
    var imageView: ImageView? = null
    var imageUrl: String? = null
    var placeholderDrawable: Drawable? = null
    var errorDrawable: Drawable? = null
    var errorResId: Int = 0
    var callback: PicassoUtility.PicassoLoadingCallBacks? = null
    var fit: Boolean = false

    fun load() {
        val target = imageView ?: return
        // An empty URL is sent as null, since Picasso rejects an empty path string.
        val request = AppUtils.picasso.load(if (imageUrl.isNullOrEmpty()) null else imageUrl)
        if (placeholderResId != 0) request.placeholder(placeholderResId)
        placeholderDrawable?.let { request.placeholder(it) }
        if (errorResId != 0) request.error(errorResId)
        errorDrawable?.let { request.error(it) }
        // fit sizes the image to the view's measured size, and centerCrop fills that size by
        // cropping the overflow.
        if (fit) request.fit().centerCrop()
        // callback is read only when Picasso reports, so a callback set after load still hears the
        // result.
        request.into(target, object : Callback {
            override fun onSuccess() {
                callback?.success()
            }

            override fun onError(e: Exception) {
                callback?.error(e)
            }
        })
    }
}
