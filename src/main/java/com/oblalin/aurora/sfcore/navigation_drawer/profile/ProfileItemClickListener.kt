/*
 * Handles taps in the profile's sections, choosing the action from kind and casting the two
 * untyped arguments to the types that kind expects. The fragment comes first for kind 1 and second
 * for kinds 2 to 4. A wrong pairing throws ClassCastException only when the tap happens. Kind 1
 * changes the posts list in place, kind 2 replaces the fragment in its container, and kinds 3 and
 * 4 start activities.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.orgchart.model.OrganizationUser
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import content.ContentResponse
import kotlin.jvm.internal.Ref

/**
 * Taps in the profile's sections: 1 (fragment, content) lists all the posts, 2 (endorsements,
 * fragment) opens the full list of the person's expertises (ProfileExpertiseFragment) in its place, 3 (cover URL, fragment) shows the cover full screen,
 * 4 (manager, fragment) opens the manager's profile.
 */
class ProfileItemClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    /**
     * The cast to Ref.ObjectRef<String> in kind 3 cannot be checked, because generic types are
     * erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val fragment = first as ProfileFragmentNew
                // A null result or item list ends the tap with no change.
                val items = (second as ContentResponse).result?.listOfItem ?: return
                // Puts in an adapter over all the items and hides the "view all" row, so this tap
                // can happen only once.
                fragment.postsRecyclerView?.adapter = ProfilePostsAdapter(fragment.postsViewModel, items, fragment.activity, fragment.isOwnProfile)
                fragment.viewAllPostsLayout?.visibility = View.GONE
            }
            2 -> {
                val fragment = second as ProfileFragmentNew
                // The expertise screen replaces the profile in the same container, and
                // addToBackStack lets Back return to it.
                fragment.parentFragmentManager.beginTransaction()
                    .replace(fragment.id, ProfileExpertiseFragment().apply { arguments = Bundle().apply { putString("peopleId", fragment.profileId) } })
                    .addToBackStack(null).commit()
            }
            3 -> {
                val fragment = second as ProfileFragmentNew
                fragment.startActivity(Intent(fragment.requireContext(), ProfileImageFullScreenActivity::class.java)
                    .putExtra("imageUrl", (first as Ref.ObjectRef<String>).element))
            }
            4 -> {
                val fragment = second as ProfileFragmentNew
                // A manager without an id leaves the tap with no effect.
                val id = (first as OrganizationUser).id ?: return
                fragment.startActivity(Intent(fragment.requireContext(), DetailActivity_All::class.java)
                    .putExtra("peopleId", id).putExtra("contentType", "OtherProfile"))
            }
        }
    }
}
