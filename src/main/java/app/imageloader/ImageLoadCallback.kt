package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * Picasso callback of a round profile image: when the image cannot be loaded, the fallback
 * drawable is shown in its place. kind names the caller and does not change the handling.
 */
class ImageLoadCallback(
    private val imageView: ImageView,
    private val fallback: Drawable?,
    private val kind: Int
) : Callback {
    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
        imageView.setImageDrawable(fallback)
    }
}
