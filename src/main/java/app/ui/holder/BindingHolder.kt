/*
 * Holds a ListItemBinding so its root view serves as one RecyclerView row.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding

class BindingHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
