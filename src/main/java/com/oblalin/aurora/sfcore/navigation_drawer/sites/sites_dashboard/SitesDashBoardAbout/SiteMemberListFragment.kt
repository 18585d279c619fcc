/*
 * Shows the full list of a site's members or followers in a RecyclerView built in code.
 * newInstance packs the list type and site id into the arguments, along with the owner and manager
 * ids. onViewCreated reads the type and site id back and fetches the site's about data through
 * SitesService, in a coroutine tied to the view's lifecycle. It then fills the list with a
 * SiteMemberAdapter.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.networking.api_services.SitesService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import peoplemodel.MemberItem

/** Everyone of a site's members ("members") or followers ("followers"), loaded from the server. */
class SiteMemberListFragment : Fragment() {

    /**
     * The view is the list itself, with no layout file, and a plain RecyclerView gets its white
     * background here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            setBackgroundColor(android.graphics.Color.WHITE)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Without a site id nothing loads and the list stays empty.
        val siteId = args.getString(SITE_ID) ?: return
        // Any type other than "members" shows followers.
        val members = args.getString(TYPE) == "members"
        // The view's lifecycle scope cancels the call when the view is destroyed, before the
        // result can be set on it.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val site = SitesService.create().siteAbout(siteId)
                val people = ArrayList(if (members) site.memberList else site.followerList)
                (view as RecyclerView).adapter = SiteMemberAdapter(if (members) 1 else 2, activity, people)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled and shows no error
                // toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(view.context, "Could not load the list. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        private const val TYPE = "type"
        private const val SITE_ID = "siteId"
        private const val OWNER_ID = "ownerId"
        private const val MANAGER_IDS = "managerIds"

        /** type is "members" or "followers"; the managers and the owner are kept with it. */
        @JvmStatic
        fun newInstance(type: String, managerList: List<MemberItem>?, ownerPeopleId: String?, siteId: String?): SiteMemberListFragment =
            SiteMemberListFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE, type)
                    putString(SITE_ID, siteId)
                    putString(OWNER_ID, ownerPeopleId)
                    // Managers without a peopleId are dropped, and a null list is stored as an
                    // empty one.
                    putStringArrayList(MANAGER_IDS, ArrayList(managerList.orEmpty().mapNotNull { it.peopleId }))
                }
            }
    }
}
