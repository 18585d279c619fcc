/*
 * Adapter over a public items list that callers fill directly. It never notifies itself, so
 * whoever changes items must call a notify method.
 */
package search

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The newsletter archive's search results: one row per newsletter with its subject; a tap goes to [callback]. */
class SearchResultAdapter(val callback: IRecyclerViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<NewsLetterItem>()

    /**
     * Each row is a plain TextView built in code. Its padding is in raw pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.subject
        // The listener captures the item bound here, so a tap reports that newsletter to
        // callback.onItemClick.
        holder.itemView.setOnClickListener { callback.onItemClick(item) }
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size
}
