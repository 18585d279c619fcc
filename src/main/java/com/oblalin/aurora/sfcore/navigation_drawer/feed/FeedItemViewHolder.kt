package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A card of the feed listing (layout feed_item_layout_new); the adapter looks its views up. */
class FeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleText: TextView? = null
    var dateText: TextView? = null
    var timeText: TextView? = null
    var thumbnail: ImageView? = null
    var backgroundView: View? = null
    var overlayLayout: View? = null
    var typeLabel: TextView? = null
    var subtitle: TextView? = null
    var dateLayout: LinearLayout? = null
    var rootLayout: View? = null

    /** The title view (at most two lines once laid out). */
    val titleTextView: TextView?
        get() = titleText
}
