package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.content.Intent
import android.view.View
import app.orgchart.model.OrganizationUser
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import content.ContentResponse

/**
 * Taps on the zeus profile: kind 2 (fragment, content reply) lists all the person's recent
 * updates in place of the first four; kind 5 (org chart user, fragment) opens that user's profile.
 */
class ProfileClickListener(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val fragment = first as ProfileFragmentNew
                val items = (second as ContentResponse).result?.listOfItem ?: return
                fragment.detailsRecyclerView?.adapter =
                    ProfileFeedAdapter(items, fragment.apiService, fragment.isOwnProfile)
                fragment.optionalSectionLayout?.visibility = View.GONE
            }
            5 -> {
                val user = first as OrganizationUser
                val fragment = second as ProfileFragmentNew
                val id = user.id ?: return
                fragment.startActivity(
                    Intent(fragment.requireContext(), DetailActivity_All::class.java)
                        .putExtra("peopleId", id)
                        .putExtra("contentType", "OtherProfile")
                )
            }
        }
    }
}
