package filtertabs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/**
 * The strip of content tabs and filter groups above a list (mode 2: the site content tab); a
 * selected entry shows in bold, and a tap hands the entry to the host.
 */
class FilterTabAdapter(private val host: IRecyclerViewClickListener<Any?>, private val mode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var filters: List<ContentFilter?> = emptyList()

    fun updateFilters(list: List<ContentFilter?>) {
        filters = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filter = filters[position] ?: return
        val view = holder.itemView as TextView
        view.text = filter.title ?: filter.label ?: filter.name
        view.setTypeface(null, if (filter.selected) Typeface.BOLD else Typeface.NORMAL)
        view.setOnClickListener { host.onItemClick(filter) }
    }
}
