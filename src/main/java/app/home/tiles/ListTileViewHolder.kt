/*
 * Binds a list tile by filling the binding's title, UI state, callback, count and span count. It
 * then shows at most the first four items in a nested vertical RecyclerView. The layout manager
 * and adapter are built on the first bind only and kept in adapter, so later binds of a recycled
 * holder just swap the adapter's items.
 */
package app.home.tiles

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inflate.ViewUtils
import bindings.ListTileBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import survey.search.adapter.AutoCompleteSearchAdapter
import tilemodel.ItemUiState
import tilemodel.TileItem

class ListTileViewHolder(
    val binding: ListTileBinding,
    val callback: IRecyclerViewClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: AutoCompleteSearchAdapter? = null

    fun applyItem(item: TileItem) {
        // A blank title is replaced from a string resource here, so this step must stay ahead of
        // the assignment that copies item.title into the binding.
        if (item.title.isBlank()) {
            ViewUtils.setTitleFromResource(binding.root, 2131953899, "getString(...)", item)
        }
        binding.title = item.title
        binding.itemUi = ItemUiState(19, items = item.items, title = item.title, id = item.id, type = item.type)
        binding.callback = callback
        binding.count = item.items?.size ?: 0
        binding.spanCount = 4

        if (adapter == null) {
            val context = binding.root.context
            val layoutManager = LinearLayoutManager(context, android.widget.LinearLayout.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            adapter = AutoCompleteSearchAdapter(
                callback,
                5
            )
            binding.recyclerView.adapter = adapter
        }

        item.items?.let { itemsList ->
            if (itemsList is ArrayList<*>) {
                // Six items, for example, become subList(0, 4), which is a view of entries 0 to 3
                // of the same list.
                if ((itemsList as List<*>).size > 4) {
                    adapter?.setItems(itemsList.subList(0, 4) as List<Any>)
                } else {
                    adapter?.setItems(itemsList)
                }
            }
        }
    }
}
