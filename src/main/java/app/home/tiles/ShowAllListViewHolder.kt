/*
 * Binds a show-all list tile by putting title, UI state, callback and count into the binding. A
 * nested vertical RecyclerView then lists at most the first four items. The adapter is created
 * once and reused across binds. view1 is visible only when more than four items exist, and
 * txtShowAllBottom is hidden either way.
 */
package app.home.tiles

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inflate.ViewUtils
import bindings.ListTileBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import extensions.hide
import extensions.show
import survey.search.adapter.AutoCompleteSearchAdapter
import tilemodel.ItemUiState
import tilemodel.TileItem

class ShowAllListViewHolder(
    val callback: IRecyclerViewClickListener,
    val binding: ListTileBinding
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: AutoCompleteSearchAdapter? = null

    fun applyItem(item: TileItem) {
        // Only an empty title is replaced here; a title made only of spaces is kept as it is.
        if (item.title.isEmpty()) {
            ViewUtils.setTitleFromResource(binding.root, 2131953877, "getString(...)", item)
        }
        binding.title = item.title
        binding.itemUi = ItemUiState(11, items = item.items, title = item.title, id = item.id, type = item.type)
        binding.callback = callback
        binding.count = item.items?.size ?: 0
        binding.spanCount = 4

        if (adapter == null) {
            val context = binding.root.context
            val layoutManager = LinearLayoutManager(context, android.widget.LinearLayout.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            adapter = AutoCompleteSearchAdapter(
                callback,
                6
            )
            binding.recyclerView.adapter = adapter
        }

        item.items?.let { itemsList ->
            val size = itemsList.size
            if (size > 4) {
                binding.txtShowAllBottom.hide()
                binding.view1.show()
            } else {
                binding.txtShowAllBottom.hide()
                binding.view1.hide()
            }

            // Only ArrayList items reach the adapter; a list of five, for example, becomes a
            // subList view of its first four entries.
            if (itemsList is ArrayList<*>) {
                if ((itemsList as List<*>).size > 4) {
                    val subList = itemsList.subList(0, 4)
                    adapter?.setItems(subList as List<Any>)
                } else {
                    adapter?.setItems(itemsList)
                }
            }
        }
    }
}
