package app.diff

import app.binding.AbstractSimpleTextBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so the app version text can be set.
 */
class AppVersionViewHolder(
    val binding: AbstractSimpleTextBinding,
) : RecyclerView.ViewHolder(binding.root)
