package ui.holder

import androidx.recyclerview.widget.z0_2
import app.ui.binding2.ListItemBinding

/**
 * Exposes the binding so callers can reach its fields after the holder is constructed.
 */
class BindingViewHolder(val binding: ListItemBinding) : z0_2(binding.d)
