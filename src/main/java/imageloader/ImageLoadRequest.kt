package imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * One image load: the URL into the target view with Picasso, with an optional placeholder and
 * error image, fitted to the view when [fit], and the callback told of the result.
 */
class ImageLoadRequest {
    var sourceType: Int = 0
    var target: ImageView? = null
    var imageUrl: String? = null
    var placeholder: Drawable? = null
    var errorImage: Drawable? = null
    var scaleType: Int = 0
    var callback: Callback? = null
    var fit: Boolean = false

    // The same settings under the names other callers use.
    var type: Int
        get() = sourceType
        set(value) { sourceType = value }
    var imageView: ImageView?
        get() = target
        set(value) { target = value }
    var url: String?
        get() = imageUrl
        set(value) { imageUrl = value }
    var error: Drawable?
        get() = errorImage
        set(value) { errorImage = value }
    var cornerRadius: Int
        get() = scaleType
        set(value) { scaleType = value }

    fun load() {
        val view = target ?: return
        val url = imageUrl
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(placeholder)
            return
        }
        var creator = Picasso.get().load(url)
        placeholder?.let { creator = creator.placeholder(it) }
        errorImage?.let { creator = creator.error(it) }
        if (fit) creator = creator.fit().centerCrop()
        creator.into(view, callback)
    }
}
