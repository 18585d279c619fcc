package app.diff

import app.binding.ViewBaseBinding

import androidx.recyclerview.widget.z0_2

/**
 * Keeps the binding so the spacer height can be set.
 */
class EmptyViewHolder(
    val binding: ViewBaseBinding,
) : z0_2(binding.rootView)
