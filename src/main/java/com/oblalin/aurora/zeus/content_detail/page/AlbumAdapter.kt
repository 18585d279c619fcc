/*
 * Supplies an album's items to a RecyclerView as fixed-height image rows, one row per item,
 * loading each picture with Glide and passing taps to the callback. The adapter keeps the list
 * reference it receives rather than a copy, so changes the caller makes to that list appear after
 * a notify.
 */
package com.oblalin.aurora.zeus.content_detail.page

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

/** The photos and videos of an album page. */
class AlbumAdapter(val albums: MutableList<ContentDetail.AlbumItem>, private val onItemClick: (ContentDetail.AlbumItem) -> Unit = {}) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The album's item count as the server gave it. */
    var count = 0

    fun updateCount(count: Int) {
        this.count = count
    }

    // The row count comes from the list itself, so the rows shown always match the items held,
    // whatever count was set to.
    override fun getItemCount(): Int = albums.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            // Row height is 200 dp converted to pixels; at density 2.0 that is 400 px, and the
            // width fills the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (200 * parent.resources.displayMetrics.density).toInt())
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = albums[position]
        // Loads thumbnailImg, or img when the thumbnail is null.
        Glide.with(holder.itemView).load(item.thumbnailImg ?: item.img).into(holder.itemView as ImageView)
        holder.itemView.contentDescription = if (item.isVideo) "video ${item.videoId}" else item.fileId
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
