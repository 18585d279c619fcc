package U3

import android.net.Uri
import com.oblalin.aurora.commons.utils.PicassoImageGetter
import com.squareup.picasso.Picasso
import logging.Logger

/** Picasso listener of the sfcore HTML image getter: a failed image load is logged. */
class SfCoreImageGetterListener(private val imageGetter: PicassoImageGetter) : Picasso.Listener {
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
        Logger.logException(exception)
    }
}
