/*
 * Lists the sites found by a search and tracks one selected site by its id. updateList replaces
 * the whole list and stores the hasMore flag. Each bind highlights the row whose siteId matches
 * selectedSiteId. A tap moves the selection, redraws every row and then hands the site to the
 * listener.
 */
package B5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.site.SiteSearchCommonModel
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The sites found by the site search; a tap selects one (the site with [selectedSiteId] starts selected). */
class SiteListAdapter(private val listener: IRecyclerViewClickListener, private var selectedSiteId: String?) :
    RecyclerView.Adapter<SiteListAdapter.SiteViewHolder>() {
    private val sites = ArrayList<SiteSearchCommonModel>()
    var hasMore = false

    class SiteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtName)
    }

    fun updateList(list: List<SiteSearchCommonModel>, hasMore: Boolean) {
        sites.clear()
        sites.addAll(list)
        // hasMore is only stored for callers to read; the row count comes from sites alone.
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SiteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_site_item, parent, false))

    override fun getItemCount() = sites.size

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        val site = sites[position]
        holder.name.text = site.title ?: site.name
        // A site with a null siteId is never shown as selected, even while selectedSiteId is null
        // too.
        holder.itemView.isSelected = site.siteId != null && site.siteId == selectedSiteId
        holder.itemView.setOnClickListener {
            // The selection is kept by id, not position, so it still applies after updateList if
            // the same site comes back; redrawing all rows clears the old highlight before the
            // listener runs.
            selectedSiteId = site.siteId
            notifyDataSetChanged()
            listener.onItemClick(site)
        }
    }
}
