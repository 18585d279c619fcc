package app.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.latest.LatestCardViewHolder
import com.squareup.picasso.Callback

/**
 * Result of a card image load: loaded, the placeholder icon goes; failed, the image view goes and the
 * placeholder stays. [source] names the image (4 album, 5 page, 6 site image, 7 blog).
 */
class ImageLoadCallback(private val holder: RecyclerView.ViewHolder, private val source: Int) : Callback {
    override fun onSuccess() {
        if (holder is LatestCardViewHolder) holder.binding.ivPlaceholderIcon.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        if (holder is LatestCardViewHolder) holder.binding.ivContentImage.visibility = View.GONE
    }
}
