package listeners

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.networking.api_services.SitesService
import events.FollowEvent
import followbus.FollowBus
import followbus.UnfollowBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The follow button of a site row (kind 12: position, adapter, holder, site): follows or
 * unfollows the site on the server, then rebinds the row and tells the open site screens.
 */
class SiteFollowClickListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val site: Latest
) : View.OnClickListener {
    /** A listing card (kind 3: adapter, position, holder, item): a tap opens the item's page. */
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, holder: RecyclerView.ViewHolder, item: Latest, kind: Int) :
        this(position, kind, adapter, holder, item)

    override fun onClick(v: View) {
        if (kind == 3) {
            com.oblalin.aurora.sfcore.utils.AppUtils.openRedirectUrl(v.context, site.url, false)
            return
        }
        if (kind != 12) return
        val wasFollowing = site.isFollower
        v.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            try {
                SitesService.create().membership(site.siteId, if (wasFollowing) "unfollow" else "follow")
                site.isFollower = !wasFollowing
                val event = FollowEvent(site.siteId, wasFollowing)
                if (wasFollowing) UnfollowBus.getInstance().subject.onNext(event) else FollowBus.getInstance().subject.onNext(event)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(v.context, "Could not update follow status", Toast.LENGTH_SHORT).show()
            }
            v.isEnabled = true
            adapter.notifyItemChanged(position)
        }
    }
}
