package app.sites.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A site row of SiteListAdapter; the adapter looks its views up once when it makes the holder. */
class SiteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var view: View
    lateinit var imgSite: ImageView
    lateinit var tvStar: TextView
    lateinit var tvTitle: TextView
    lateinit var tvCategory: TextView
    lateinit var rlContainer: RelativeLayout
    lateinit var tvMembershipStatus: TextView
    lateinit var rlFollowFav: RelativeLayout
    lateinit var tvFollowFav: TextView
    lateinit var tvMembershipRequested: TextView
    lateinit var rlAddToDashboard: RelativeLayout
    lateinit var imgAddToDashboard: ImageView
}
