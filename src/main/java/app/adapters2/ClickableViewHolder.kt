/*
 * Row holder keeping a ClickableItemBinding together with the click listener its row reports to.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickableItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class ClickableViewHolder(val binding: ClickableItemBinding, val callback: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root)
