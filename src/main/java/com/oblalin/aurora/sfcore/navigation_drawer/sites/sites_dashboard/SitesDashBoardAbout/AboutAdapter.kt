/*
 * Shows MemberItem entries as picture-and-name rows. It reuses SiteMemberAdapter's
 * MemberViewHolder and the site_member_item layout, so both people lists share one row. Every item
 * in the list is shown.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.squareup.picasso.Picasso
import peoplemodel.MemberItem

/** Rows of the core site about page's people list (mode 0 members, 1 followers): picture and name. */
class AboutAdapter(
    private val mode: Int,
    private val activity: FragmentActivity?,
    private val items: ArrayList<MemberItem>
) : RecyclerView.Adapter<SiteMemberAdapter.MemberViewHolder>() {

    /**
     * Uses the same layout that MemberViewHolder looks up image and title in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteMemberAdapter.MemberViewHolder =
        SiteMemberAdapter.MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.site_member_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SiteMemberAdapter.MemberViewHolder, position: Int) {
        val member = items[position]
        holder.title.text = member.name
        // Picasso loads the picture asynchronously. A null or empty URL clears the image, so a
        // reused row does not keep the previous member's picture.
        if (!member.profileImg.isNullOrEmpty()) Picasso.get().load(member.profileImg).into(holder.image)
        else holder.image.setImageDrawable(null)
    }
}
