/*
 * Wraps an ItemCardBinding so RecyclerView adapters can reach its views.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding2.ItemCardBinding

class AltBindingViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
