package app.sites.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the site grid: two site slots (image, name, count) and a show-more slot. */
class ImageItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var firstContainer: LinearLayout
    lateinit var firstImage: ImageView
    lateinit var firstSiteName: TextView
    lateinit var firstLikeCount: TextView
    lateinit var secondContainer: View
    lateinit var secondImage: ImageView
    lateinit var secondSiteName: TextView
    lateinit var secondLikeCount: TextView
    lateinit var showMoreContainer: View
    lateinit var showMoreImage: ImageView
    lateinit var showMoreText: TextView
}
