package e9

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A latest-content row; favoriteView's tag is "enabled" while the site is a favourite. */
class LatestViewHolder(itemView: View, val favoriteView: View) : RecyclerView.ViewHolder(itemView)
