package app.diff

import app.binding.AbstractTextBinding

import androidx.recyclerview.widget.z0_2

/**
 * Keeps the binding so the title and its click can be set.
 */
class FooterViewHolder(
    val binding: AbstractTextBinding,
) : z0_2(binding.rootView)
