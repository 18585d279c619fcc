package com.oblalin.aurora.zeus.content_detail.event

import android.content.Context
import android.content.Intent
import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import content.ContentItem

/**
 * The app's content click listeners, chosen by the number they are made with, each with the
 * two values its call site hands over. 2: a content card of ContentDetailAdapter (the item, the
 * adapter) opens the item's detail; 20: a site row (adapter, site) opens the site.
 */
class ContentEventClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> openDetail(v.context, first as ContentItem)
            // 20: a site row of SiteListAdapter (the adapter, the site) opens the site's dashboard.
            20 -> v.context.startActivity(
                Intent(v.context, sitesdashboard.SitesDashBoardActivity::class.java)
                    .putExtra("siteId", (second as com.oblalin.aurora.commons.database.zeus.tables.Latest).siteId)
                    .putExtra("title", second.title)
            )
        }
    }

    /** Opens the detail host with the contentType it routes on. */
    private fun openDetail(context: Context, item: ContentItem) {
        val contentType = when (item.type?.lowercase()) {
            "event" -> "EventDetail"
            "blog_post", "blog" -> "BlogDetail"
            "album" -> "AlbumDetail"
            else -> "PageDetail"
        }
        val intent = Intent(context, DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("contentId", item.contentId)
            .putExtra("title", item.title)
            .putExtra("siteId", item.site?.siteId)
        context.startActivity(intent)
    }
}
