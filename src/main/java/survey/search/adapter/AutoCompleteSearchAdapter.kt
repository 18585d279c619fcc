package survey.search.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * A short list of items (a home tile's, a nested feed list's, the newsletter archive's): one row per
 * item showing its title (its text when it has none); a tap hands the item to the callback.
 * screen_type names the list it serves (1 nested feed list, 3 newsletter archive, 5 list tile, 6 show-all tile).
 */
class AutoCompleteSearchAdapter(
    val callback: IRecyclerViewClickListener?,
    val screen_type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun update(newItems: List<Any>) = setItems(newItems)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = titleOf(item)
        holder.itemView.setOnClickListener { callback?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    private fun titleOf(item: Any): String {
        val getter = item.javaClass.methods.firstOrNull { it.name == "getTitle" && it.parameterCount == 0 }
        val title = getter?.invoke(item)?.toString()
        if (!title.isNullOrEmpty()) return title
        val textGetter = item.javaClass.methods.firstOrNull { it.name == "getText" && it.parameterCount == 0 }
        return textGetter?.invoke(item)?.toString() ?: title ?: item.toString()
    }
}
