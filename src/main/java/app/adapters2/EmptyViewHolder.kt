/*
 * Row holder wrapping the binding of an empty item layout.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyItemBinding

class EmptyViewHolder(val binding: EmptyItemBinding) : RecyclerView.ViewHolder(binding.root)
