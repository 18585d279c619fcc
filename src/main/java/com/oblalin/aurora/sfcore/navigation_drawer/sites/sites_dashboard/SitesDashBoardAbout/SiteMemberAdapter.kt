/*
 * Shows Member entries as picture-and-name rows, optionally capped to the first few. The cap in
 * itemLimit works only through getItemCount, so RecyclerView never binds a position past it.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.squareup.picasso.Picasso
import people.Member

/** Rows of a site's members or followers (mode 1 members, 2 followers): picture and name. */
class SiteMemberAdapter(
    private val mode: Int,
    private val activity: FragmentActivity?,
    private val items: ArrayList<Member>
) : RecyclerView.Adapter<SiteMemberAdapter.MemberViewHolder>() {

    /**
     * Looks up R.id.image and R.id.title in site_member_item, and AboutAdapter uses this holder
     * too.
     */
    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.site_member_item, parent, false))

    /**
     * A negative value means no cap.
     */
    private var itemLimit = -1

    /** Shows at most [limit] rows (a short list of the first members). */
    fun setItemLimit(limit: Int) {
        // Only the stored value changes, so callers notify the adapter to redraw.
        itemLimit = limit
    }

    /**
     * A limit of 3 with 10 members gives 3 rows, a limit of 3 with 2 members gives 2 rows, and a
     * limit of 0 gives none.
     */
    override fun getItemCount(): Int = if (itemLimit >= 0) minOf(itemLimit, items.size) else items.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = items[position]
        holder.title.text = member.name
        // A null or empty image URL clears the picture, so a reused row does not show the previous
        // member's picture.
        if (!member.img.isNullOrEmpty()) Picasso.get().load(member.img).into(holder.image)
        else holder.image.setImageDrawable(null)
    }
}
