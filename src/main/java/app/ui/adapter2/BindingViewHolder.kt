/*
 * Keeps an item's binding, whose root view becomes the holder's item view, together with its
 * ItemAdapter.
 */
package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.AdapterItemBinding

class BindingViewHolder(
    val bindingInstance: ItemAdapter,
    val binding: AdapterItemBinding
) : RecyclerView.ViewHolder(binding.root)
