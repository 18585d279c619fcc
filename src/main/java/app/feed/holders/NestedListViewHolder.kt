/*
 * Binds a titled tile whose body is a vertical nested list. The list shows at most four of the
 * item's entries through one AutoCompleteSearchAdapter per holder, and the header is built from
 * the same item.
 */
package app.feed.holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.FeedItem
import header.HeaderParams
import app.ui.binding2.ItemTileListBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import survey.search.adapter.AutoCompleteSearchAdapter

class NestedListViewHolder(
    val binding: ItemTileListBinding,
    val callback: IRecyclerViewClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: AutoCompleteSearchAdapter? = null
    fun bind(item: FeedItem) {
        if(item.title.isBlank()) {
            // The fallback is written back into the item, so later binds see a non-blank title.
            item.title = binding.root.context.getString(2131953899)
        }
        binding.title = item.title
        val headerParams = HeaderParams(tileType = 19, items = item.items, title = item.title, id = item.id, type = item.type)
        binding.params = headerParams
        binding.callback = callback
        binding.homesize = item.items?.size ?: 0
        binding.max = 4
        // The adapter and layout manager are created once and reused when the holder is bound
        // again.
        if (adapter == null) {
            val layoutManager = LinearLayoutManager(binding.root.context)
            binding.list.layoutManager = layoutManager

            adapter = AutoCompleteSearchAdapter(
                callback,
                screen_type = 1
            )
            binding.list.adapter = adapter
        }
        // If items is null or not an ArrayList, the adapter is not updated and keeps its previous
        // rows.
        val newItems : ArrayList<Any>? = item.items as? ArrayList<Any>
        if(newItems != null){
            if (newItems.size > 4) {
                // Passes a subList view of the first four entries rather than a separate list.
                adapter?.update(newItems.subList(0, 4))
            } else {
                adapter?.update(newItems)
            }
        }


    }
}
