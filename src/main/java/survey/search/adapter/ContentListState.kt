package survey.search.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter

/**
 * A list of rows shown for a host screen (a filter list, an event's people, an expertise list):
 * the rows, the host, and the listener and view model its rows report to. A row shows its text
 * (a picked filter option in bold) and a tap hands the row to clickListener.
 */
class ContentListState(val host: Any?, items: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<*> = items
        private set
    val rows: List<*> get() = items
    var clickListener: Any? = host
    var listener: Any? = host
    var viewModel: Any? = null

    /** Shows the new rows (the header, if any, is not a row). */
    fun updateItems(header: Any?, list: ArrayList<*>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        (holder.itemView as TextView).text = row?.toString()
        // A filter option that is picked shows in bold.
        (holder.itemView as TextView).setTypeface(null, if ((row as? ContentFilter)?.selected == true) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener {
            when (val listener = clickListener) {
                is com.oblalin.aurora.commons.views.IRecyclerViewClickListener -> listener.onItemClick(row)
                is com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<*> ->
                    @Suppress("UNCHECKED_CAST")
                    (listener as com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any?>).onItemClick(row)
            }
        }
    }
}
