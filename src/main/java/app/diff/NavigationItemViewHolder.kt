package app.diff

import app.binding.NavigationItemBinding

import androidx.recyclerview.widget.z0_2

/**
 * Keeps the binding so binding code can reach the row's views.
 */
class NavigationItemViewHolder(
    val binding: NavigationItemBinding,
) : z0_2(binding.rootView)
