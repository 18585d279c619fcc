package O8

import android.content.Context

/** Drives the options of a feed post row at [position]. */
class FeedPostController(val context: Context, val position: Int) {
    fun c(): Int = position
}
