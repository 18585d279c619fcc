/*
 * Shows a RecyclerView list in one of two modes fixed by the constructor used. The dialog
 * constructor sets type 0 and starts with an empty list. It renders ReferencesItem rows with a
 * shortened title and a placeholder drawable picked from the object type. The callback-and-list
 * constructor sets type 1 and renders BottomSheetListItem rows wired to the callback. Data arrives
 * through setData or updateItems, which replace the list in mode 0 and append to it in mode 1.
 * Each method's binding and casts follow type, so items must hold the class that mode expects.
 */
package adapters

import android.view.ViewGroup
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.BottomSheetListItemBinding
import app.binding.ReferencesBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.adapters2.ClickableViewHolder
import app.adapters2.PositionClickListener
import ui.DrawableUtils

import com.oblalin.aurora.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.search.smart_answer.ReferencesItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

import java.util.Locale

class ReferenceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter {

    // 0: references shown in a dialog, 1: bottom sheet list items
    val type: Int
    /**
     * Handed to each ClickableViewHolder in mode 1 and set as the binding's listener when a row is
     * bound.
     */
    val callback: IRecyclerViewClickListener
    /**
     * Set only by the mode-0 constructor and null in mode 1.
     */
    var dialog: BottomSheetDialog? = null
    /**
     * In mode 1 this is the caller's own list rather than a new one, so updateItems appends to
     * that same list.
     */
    val items: ArrayList<Any>

    constructor(dialog: BottomSheetDialog, callback: IRecyclerViewClickListener) : super() {
        this.type = 0
        this.callback = callback
        this.dialog = dialog
        this.items = ArrayList()
    }

    constructor(callback: IRecyclerViewClickListener, items: ArrayList<Any>) : super() {
        this.type = 1
        this.callback = callback
        this.items = items
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val binding: ReferencesBinding? =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558834, parent, false, null)
                // The !! throws if inflation yields no binding.
                return ItemViewHolder(binding!!)
            }
            else -> {
                val binding: BottomSheetListItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558503, parent, false, null)

                return ClickableViewHolder(binding, this.callback)

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                bindItemHolder(holder as ItemViewHolder, position)
            }
            else -> {
                val clickableHolder = holder as ClickableViewHolder
                // The cast throws ClassCastException if the entry is not a BottomSheetListItem.
                val item = items[position] as BottomSheetListItem
                clickableHolder.binding.listener = clickableHolder.callback
                clickableHolder.binding.item = item
                // Rebuilt on every bind so the listener carries this row's item and position.
                clickableHolder.binding.container.setOnClickListener(
                    PositionClickListener(item, this, position, 0)
                )
            }
        }
    }

    /**
     * Binds a ReferencesItem row: the label, the item on the binding, a placeholder drawable and a
     * click listener. A null metadata or title leaves the label text as it was.
     */
    private fun bindItemHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position] as ReferencesItem
        val context = holder.binding.root.context
        // titles longer than 18 characters are cut to 17 and ellipsized
        item.metadata?.title?.let { title ->
            if (title.length > 18) {
                // For example, a 20-character title becomes its first 17 characters plus "...", so
                // 20 characters are shown, while an 18-character title is kept whole.
                holder.binding.label.text = "${title.substring(0, 17)}..."
            } else {
                holder.binding.label.text = title
            }
        }
        holder.binding.item = item
        // Lowercased with Locale.ROOT, so "People" or "PEOPLE" also picks the profile drawable
        // whatever the device locale.
        val objectType = item.objectType?.lowercase(Locale.ROOT)
        if (objectType == "people") {
            holder.binding.placeholder = DrawableUtils.getDrawable(context, R.drawable.ic_peofile_circle)
        } else {
            // Blog types pick the content drawable, native_video or album the pause drawable, and
            // page or any other value, null included, the grid drawable.
            val metadataType = item.metadata?.objectType
            val locale = Locale.ROOT
            when {
                metadataType == "blogpost".lowercase(locale) || metadataType == "BlogPost".lowercase(locale)
                        || metadataType == "Blog".lowercase(locale) -> {
                    holder.binding.placeholder =
                        DrawableUtils.getDrawable(context, R.drawable.ic_content)
                }
                metadataType == "native_video".lowercase(locale) || metadataType == "album".lowercase(locale) -> {
                    holder.binding.placeholder =
                        DrawableUtils.getDrawable(context, R.drawable.ic_pause_white)
                }
                metadataType == "page".lowercase(locale) -> {
                    holder.binding.placeholder =
                        DrawableUtils.getDrawable(context, R.drawable.ic_general_grid)
                }
                else -> {
                    holder.binding.placeholder =
                        DrawableUtils.getDrawable(context, R.drawable.ic_general_grid)
                }
            }
        }
        holder.binding.root.setOnClickListener(ReferenceClickListener(0, this, item))
    }


    override fun getItemCount(): Int {
        when (type) {
            0 -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }

    }

    /**
     * Casting null or a non-ArrayList throws because the target type is non-null. Both modes pass
     * the list on to updateItems.
     */
    override fun setData(data: Any?) {
        when (type) {
            0 -> {
                updateItems(data as ArrayList<Any>)
            }
            else -> {
                updateItems(data as ArrayList<Any>)
            }
        }

    }

    /**
     * Mode 0 clears the list, refills it and redraws everything. Mode 1 appends and notifies only
     * the new range.
     */
    fun updateItems(data: ArrayList<Any>) {
        when (type) {
            0 -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
            else -> {
                items.addAll(data)
                // The start is computed after addAll. With 3 items and 2 added, size is 5, so the
                // range starts at 3 with a count of 2.
                notifyItemRangeInserted(items.size - data.size, data.size)
            }
        }

    }
}
