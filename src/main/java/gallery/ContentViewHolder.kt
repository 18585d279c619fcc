/*
 * Holds one gallery row's views: a nested RecyclerView and two ImageViews, found by id once when
 * the holder is built.
 */
package gallery

import com.oblalin.aurora.R
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.ui.decoration.PagerSnapAttacher

class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.gallery_child_recycler_view)
    val primaryImage: ImageView = itemView.findViewById(R.id.img_view_one)
    val secondaryImage: ImageView = itemView.findViewById(R.id.img_view_two)

    init {
        // Runs in init, so the nested list has its snapper before any data is bound to this
        // holder.
        PagerSnapAttacher(2).attachTo(recyclerView) // attaches snapper to recycler view.
    }
}
