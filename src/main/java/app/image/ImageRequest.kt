package app.image

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/** One image load: [url] into [target] through [client], with an optional [listener]; [cache] off skips the memory cache. */
class ImageRequest {
    var flags: Int = 0
    var target: ImageView? = null
    var url: String? = null
    var client: Picasso? = null
    var extras: Any? = null
    var options: Int = 0
    var listener: Callback? = null
    var cache: Boolean = true

    fun load() {
        val view = target ?: return
        val creator = (client ?: Picasso.get()).load(if (url.isNullOrEmpty()) null else url)
        if (!cache) creator.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE)
        creator.into(view, listener)
    }
}
