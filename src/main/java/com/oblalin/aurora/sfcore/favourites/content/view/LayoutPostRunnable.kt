package com.oblalin.aurora.sfcore.favourites.content.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted after a card of a horizontal list is bound (kind 1: a people tile card): asks the list to
 * lay the card out again, now that its width and margins are set.
 */
class LayoutPostRunnable(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: RecyclerView.Adapter<*>
) : Runnable {
    override fun run() {
        holder.itemView.requestLayout()
    }
}
