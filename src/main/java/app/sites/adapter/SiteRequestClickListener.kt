/*
 * Opens the site detail activity for one Latest item when its view is clicked. The intent carries
 * the item's siteId and title, the adapter's screenName as site_source, and fixed contentType and
 * landTo values.
 */
package app.sites.adapter

import android.content.Intent
import android.view.View
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity

class SiteRequestClickListener internal constructor( private  val viewModel : SiteListingAdapter,private val item: Latest, private val slot: Int = 0) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only ArrayIndexOutOfBoundsException is caught: it is printed and the click does nothing,
        // while any other exception still propagates.
        try {
            viewModel.context.startActivity(Intent(viewModel.context, SiteDetailBase_Activity::class.java)
                .putExtra("contentType", "SiteRequest")
                .putExtra("siteId", item.siteId)
                .putExtra("title", item.title)
                .putExtra("site_source", viewModel.screenName)
                .putExtra("landTo", "0"))
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
