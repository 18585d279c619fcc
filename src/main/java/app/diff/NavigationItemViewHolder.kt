/*
 * Holds a NavigationItemBinding for icon-and-label drawer rows with an optional chat badge.
 */
package app.diff

import app.binding.NavigationItemBinding

import androidx.recyclerview.widget.RecyclerView

class NavigationItemViewHolder(
    val binding: NavigationItemBinding,
) : RecyclerView.ViewHolder(binding.root)
