/*
 * Shows a list of ListOfItems rows as one-line text rows and sends each tap to one of two
 * listeners. submitList replaces the whole list and redraws every row. onBindViewHolder then
 * decides for each row whether it is a header or an item, sets its text and installs the matching
 * click handler.
 */
package contentlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteContentAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/**
 * A site's content list: a header item ("this_week" ...) starts an event group and its tap shows
 * all of the group; any other item shows its title and its tap opens it.
 */
class ContentSectionAdapter(
    private val clickListener: IRecyclerViewClickListener<Any?>,
    private val showAllListener: SiteContentAdapter.OnShowAllClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until submitList is called, so getItemCount is 0 before the first list arrives.
     */
    private var items: List<ListOfItems> = emptyList()

    fun submitList(list: List<ListOfItems>?) {
        // A null list counts as empty; notifyDataSetChanged redraws every row because no diff is
        // computed.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every row uses the platform's simple_list_item_1 layout, whose root is a TextView; the cast
     * in onBindViewHolder relies on this.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A row is a header only when it has no title and does have a header, so a row with both
        // shows its title and opens as an item.
        val isHeader = item.title == null && item.header != null
        (holder.itemView as TextView).text = if (isHeader) item.header else item.title
        // The listener is set again on each bind, so a recycled row acts on the item it now holds,
        // not on its earlier one.
        holder.itemView.setOnClickListener {
            if (isHeader) showAllListener.onShowAllClick(item) else clickListener.onItemClick(item)
        }
    }
}
