package imageloading

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Callback

/** The content cards' image loader, shared by the content list adapters. */
object ContentImageLoaderHolder {
    @JvmStatic
    val loader: ContentImageLoader = ContentImageLoader()

    @JvmStatic
    val imageLoader: ContentImageLoader get() = loader
}

/**
 * Loads a content card's image with the app's Picasso: the placeholder frame shows the type's
 * placeholder icon until the image has loaded, and stays when there is no image or it fails.
 */
class ContentImageLoader {

    fun load(url: String?, target: ImageView, placeholderFrame: View, placeholder: ImageView, placeholderRes: Int) {
        placeholder.setImageResource(placeholderRes)
        placeholderFrame.visibility = View.VISIBLE
        if (url.isNullOrEmpty()) {
            target.setImageDrawable(null)
            return
        }
        PicassoProvider.getPicasso().load(url).into(target, object : Callback {
            override fun onSuccess() {
                placeholderFrame.visibility = View.GONE
            }

            override fun onError(e: Exception?) {
                placeholderFrame.visibility = View.VISIBLE
            }
        })
    }

    fun loadImage(url: String?, target: ImageView, placeholderFrame: View, placeholder: ImageView, placeholderRes: Int) =
        load(url, target, placeholderFrame, placeholder, placeholderRes)

    /** The card's detail line: the detail text, else the subtitle; hidden when both are empty. */
    fun setDetailText(view: TextView, detail: String?, subtitle: String?) {
        val text = if (!detail.isNullOrBlank()) detail else subtitle
        view.text = text
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
