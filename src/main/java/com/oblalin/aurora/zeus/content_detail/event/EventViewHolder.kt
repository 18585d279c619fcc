/*
 * Holds the icon, title, subtitle and location views of one event row, each looked up once by id,
 * and attaches a click listener to the row's tracker area.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.R
import survey.search.adapter.ContentListState

class EventViewHolder(listState: ContentListState, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)
    val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
    val subtitleView: TextView = itemView.findViewById<TextView>(R.id.subtitle)
    val locationView: TextView = itemView.findViewById<TextView>(R.id.locationText)

    /**
     * If the layout has no llTrackers view, the lookup returns null and construction fails. The
     * listener receives 0, the shared list state and this holder.
     */
    init {
        itemView.findViewById<LinearLayout>(R.id.llTrackers).setOnClickListener(
            ContentEventClickListener(0, listState, this)
        )
    }
}
