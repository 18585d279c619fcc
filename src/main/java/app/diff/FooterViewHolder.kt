/*
 * Holds an AbstractTextBinding for the clickable footer text rows in the drawer list.
 */
package app.diff

import app.binding.AbstractTextBinding

import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(
    val binding: AbstractTextBinding,
) : RecyclerView.ViewHolder(binding.root)
