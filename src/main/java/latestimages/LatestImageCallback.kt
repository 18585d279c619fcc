package latestimages

import android.view.View
import com.squareup.picasso.Callback
import latestcontent.LatestContentViewHolder

/**
 * Told when a latest-content card's image (0 album, 1 page, 2 blog post) has loaded or failed:
 * on failure the image view is hidden so that the type icon shows alone.
 */
class LatestImageCallback(private val holder: LatestContentViewHolder, val kind: Int) : Callback {
    override fun onSuccess() {
        holder.imgContent?.visibility = View.VISIBLE
    }

    override fun onError(e: Exception?) {
        holder.imgContent?.visibility = View.GONE
    }
}
