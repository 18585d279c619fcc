package options

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData

/**
 * The options of a sort or filter sheet: the selected row gets [selectedBackground] and
 * [checkIcon]; a tap selects its row, records its place in the option and hands it to [onOption].
 * [kind] names the sheet's list (1 the newsletter archive).
 */
class SortFilterOptionsAdapter(
    private val selectedBackground: Drawable,
    private val checkIcon: Drawable?,
    private var selectedPosition: Int,
    private val onOption: (NewsLetterSortAndFilterData) -> Unit,
    val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<NewsLetterSortAndFilterData>()

    fun setItems(options: List<NewsLetterSortAndFilterData>) {
        items.clear()
        items.addAll(options)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = items[position]
        val row = holder.itemView as TextView
        val selected = position == selectedPosition
        row.text = option.title
        row.background = if (selected) selectedBackground else null
        row.setCompoundDrawablesWithIntrinsicBounds(null, null, if (selected) checkIcon else null, null)
        row.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            option.pos = selectedPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onOption(option)
        }
    }

    override fun getItemCount(): Int = items.size
}
