/*
 * Loads a thumbnail into the assigned image view through the shared Picasso instance. Callers set
 * the fields and then call load(). load() reads every field at call time and turns the set ones
 * into one Picasso request.
 */
package imaging

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/** Loads a content thumbnail into an image view with Picasso; set the fields, then call load(). */
class ThumbnailLoader {
    /** Told when the image has loaded or failed. */
    interface Callback {
        fun onSuccess()
        fun onError()
    }

    var placeholderRes: Int = 0
    var errorRes: Int = 0
    var imageView: ImageView? = null
    var contentUrl: String? = null
    var requestOptions: Transformation? = null
    var tag: Any? = null
    var callback: Callback? = null
    var cropToFit: Boolean = false

    /**
     * With no image view this returns without telling the callback; with a null or blank URL it
     * reports onError and leaves the view as it is.
     */
    fun load() {
        val target = imageView ?: return
        if (contentUrl.isNullOrBlank()) {
            callback?.onError()
            return
        }
        var request = Picasso.get().load(contentUrl)
        // Zero means unset for both resource ids, because a real resource id is never 0.
        if (placeholderRes != 0) request = request.placeholder(placeholderRes)
        if (errorRes != 0) request = request.error(errorRes)
        requestOptions?.let { request = request.transform(it) }
        tag?.let { request = request.tag(it) }
        // fit() waits until the view has been measured, and centerCrop then fills those bounds.
        if (cropToFit) request = request.fit().centerCrop()
        // The callback field is read when Picasso finishes, not when the request starts.
        request.into(target, object : com.squareup.picasso.Callback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError()
            }
        })
    }
}
