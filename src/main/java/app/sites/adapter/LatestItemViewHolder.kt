/*
 * Caches a list row's image, title and container views, looked up by id once when the holder is
 * built, so binding code can reuse them.
 */
package app.sites.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

class LatestItemViewHolder internal constructor(view: View) :
    RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image)
    val title : TextView = view.findViewById(R.id.title)
    val container : FrameLayout = view.findViewById(R.id.container)

}
