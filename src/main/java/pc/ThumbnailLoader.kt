package pc

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

/**
 * Loads one image URL into an image view (or a Picasso target), with an optional transformation,
 * placeholder and error image.
 */
class ThumbnailLoader {
    var loadType: Int = 0
    @JvmField var imageView: ImageView? = null
    var url: String? = null
    var options: Transformation? = null
    @JvmField var listener: Callback? = null
    var errorImage: Int = 0
    var target: Target? = null
    var showPlaceholder: Boolean = false
    /** The field form used by the file lists: URL, placeholder, error image, transformation and crop. */
    @JvmField var imageUrl: String? = null
    @JvmField var placeholderResId: Int = 0
    @JvmField var errorResId: Int = 0
    @JvmField var transformation: Transformation? = null
    @JvmField var centerCrop: Boolean = false
    @JvmField var apiClient: apiclient.ApiClient? = null

    fun load() {
        var request = Picasso.get().load(url ?: imageUrl)
        (options ?: transformation)?.let { request = request.transform(it) }
        if (errorImage != 0) request = request.error(errorImage)
        if (errorResId != 0) request = request.error(errorResId)
        if (placeholderResId != 0) request = request.placeholder(placeholderResId)
        else if (!showPlaceholder) request = request.noPlaceholder()
        if (centerCrop) request = request.fit().centerCrop()
        val t = target
        if (t != null) request.into(t) else imageView?.let { request.into(it, listener) }
    }
}
