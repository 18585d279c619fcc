/*
 * Holds a ViewBaseBinding so the drawer adapter can size its spacer rows.
 */
package app.diff

import app.binding.ViewBaseBinding

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(
    val binding: ViewBaseBinding,
) : RecyclerView.ViewHolder(binding.root)
