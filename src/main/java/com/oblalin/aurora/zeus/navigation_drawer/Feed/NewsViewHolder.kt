package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A card of the zeus feed listing (layout vertical_feed_item); the adapter looks its views up once
 * and keeps them here.
 */
class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var newsTitle: TextView? = null
    var newsTime: TextView? = null
    var newsVisitCount: TextView? = null
    var newsImage: ImageView? = null
    var newsImageBG: View? = null
    var newsImageIcon: View? = null
    var newsOptions: TextView? = null
    var feedTime: TextView? = null
    var divider: View? = null
    var numberOfLikes: View? = null

    /** The title view (at most two lines once laid out). */
    val titleTextView: TextView?
        get() = newsTitle
}
