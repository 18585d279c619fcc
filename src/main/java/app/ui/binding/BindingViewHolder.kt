/*
 * Wraps an EventItemBinding so RecyclerView adapters can reach its views.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding2.EventItemBinding

class BindingViewHolder(val binding: EventItemBinding) : RecyclerView.ViewHolder(binding.root)
