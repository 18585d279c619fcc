/*
 * Shows the "show all" screen of a tile as a title above a list, both built in code, and fills the
 * list once from the network. onCreate lays out the views and binds a ContentSectionAdapter, with
 * the activity as its listener. Only for tile_type 21 with a site_id does it load the site's
 * "Events" content in lifecycleScope and submit the titled items.
 */
package com.oblalin.aurora.sfcore.show_all

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.networking.api_services.SitesService
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteContentAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import contentlist.ContentSectionAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * "Show all" of a home or site tile (tile_type; 21: a site's events of one group, filter the
 * group's header): the tile's title (tile_data's tile_tile) over all of its items.
 */
class HomeShowAllActivity : AppCompatActivity(), IRecyclerViewClickListener<Any?>, SiteContentAdapter.OnShowAllClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply { text = intent.getBundleExtra("tile_data")?.getString("tile_tile") }
        val adapter = ContentSectionAdapter(this, this)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@HomeShowAllActivity)
            this.adapter = adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        })
        // Without a site_id, or for any tile_type other than 21 (a missing one reads as 0), the
        // screen keeps its title and an empty list.
        val siteId = intent.getStringExtra("site_id") ?: return
        if (intent.getIntExtra("tile_type", 0) != 21) return
        val header = intent.getStringExtra("filter")
        lifecycleScope.launch {
            val items = try {
                // When the filter extra is present it becomes the only request parameter,
                // "header"; otherwise the map is empty.
                SitesService.create().siteContent(siteId, "Events", -1, if (header != null) mapOf("header" to header) else emptyMap()).listOfItems
            } catch (e: Exception) {
                // Cancellation, as when lifecycleScope is cancelled on destroy, is rethrown so
                // that it ends the coroutine instead of showing the error toast.
                if (e is CancellationException) throw e
                Log.e("HomeShowAllActivity", "Failed to load site content", e)
                Toast.makeText(this@HomeShowAllActivity, com.oblalin.aurora.R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
                null
            }
            // Items without a title are dropped; after a failure, null is submitted.
            adapter.submitList(items?.filter { it.title != null })
        }
    }

    override fun onItemClick(t: Any?) {}

    override fun onShowAllClick(items: ListOfItems?) {}
}
