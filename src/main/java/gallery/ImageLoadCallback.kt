/*
 * Reacts to a Picasso load's outcome by changing the views of an ImageViewHolder, with the mode
 * chosen when the callback is created.
 */
package gallery

import com.oblalin.aurora.R
import android.view.View

import com.oblalin.aurora.zeus.network.PicassoUtility

class ImageLoadCallback(
        private val owner: ImageViewHolder,
        private val mode: Int
) : PicassoUtility.PicassoLoadingCallBacks {

    /**
     * Success only changes the views in mode 1, where it hides the error view; all other modes
     * leave the views as they are.
     */
    override fun success() {
        when (mode) {
            1 -> owner.errorView.visibility = View.GONE
            else -> return
        }
    }

    /**
     * Every mode hides the progress bar and shows the error and image views; only the background
     * drawable differs, with 0 for the tile error icon, 1 for the album icon and any other value
     * for the camera icon.
     */
    override fun error(exception: Exception) {
        when (mode) {
            0 -> {
                owner.progressBar.visibility = View.GONE
                owner.errorView.visibility = View.VISIBLE
                owner.imageView.visibility = View.VISIBLE
                owner.imageView.setBackgroundResource(R.drawable.ic_tile_icon_error)
            }
            1 -> {
                owner.progressBar.visibility = View.GONE
                owner.errorView.visibility = View.VISIBLE
                owner.imageView.visibility = View.VISIBLE
                owner.imageView.setBackgroundResource(R.drawable.ic_album)
            }
            else -> {
                owner.progressBar.visibility = View.GONE
                owner.errorView.visibility = View.VISIBLE
                owner.imageView.visibility = View.VISIBLE
                owner.imageView.setBackgroundResource(R.drawable.ic_camera)
            }
        }
    }
}
