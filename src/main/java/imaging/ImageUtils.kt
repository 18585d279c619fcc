package imaging

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Loads images into views. */
object ImageUtils {
    /** Loads url into imageView, showing placeholderColor while it loads and error when there is none or it fails. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, picasso: Picasso, placeholderColor: Int, error: Drawable?) {
        if (url.isNullOrBlank()) {
            imageView.setImageDrawable(error)
            return
        }
        val request = picasso.load(url).placeholder(ColorDrawable(placeholderColor))
        if (error != null) request.error(error)
        request.into(imageView)
    }
}
