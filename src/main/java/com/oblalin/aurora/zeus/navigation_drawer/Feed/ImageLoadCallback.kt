package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.view.View
import com.squareup.picasso.Callback

/**
 * The end of a feed card's image load: a loaded image covers the type's icon, a failed one is
 * hidden so the icon shows. The mode is the card kind (0 album, 1 page, 2 blog post); all react alike.
 */
class ImageLoadCallback(private val holder: NewsViewHolder, private val mode: Int) : Callback {
    override fun onSuccess() {
        holder.newsImage?.visibility = View.VISIBLE
        holder.newsImageIcon?.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        holder.newsImage?.visibility = View.GONE
        holder.newsImageIcon?.visibility = View.VISIBLE
    }
}
