package F3

import android.net.Uri
import com.squareup.picasso.Picasso
import logging.Logger

/**
 * Picasso listener of the shared image getter: a failed image load is logged. kind names the
 * caller (24: HTML image getter) and does not change the handling.
 */
class CommonCallbacks(private val kind: Int) : Picasso.Listener {
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
        Logger.logException(exception)
    }
}
