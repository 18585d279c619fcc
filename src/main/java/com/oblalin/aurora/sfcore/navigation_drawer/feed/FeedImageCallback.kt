package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import com.oblalin.aurora.zeus.network.PicassoUtility

/**
 * The end of a card's image load: a loaded image replaces the type icon's overlay, a failed one
 * hides the thumbnail and leaves the icon. The mode is the card kind (0 album, 1 page, 2 site
 * image of a page, 3 blog post); all react alike.
 */
class FeedImageCallback(private val holder: FeedItemViewHolder, private val mode: Int) :
    PicassoUtility.PicassoLoadingCallBacks {
    override fun success() {
        holder.thumbnail?.visibility = View.VISIBLE
        holder.overlayLayout?.visibility = View.GONE
    }

    override fun error(exception: Exception) {
        holder.thumbnail?.visibility = View.GONE
        holder.overlayLayout?.visibility = View.VISIBLE
    }
}
