/*
 * Holds the inflated binding of one latest content card row.
 */
package app.home.latest

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.LatestItemBinding

class LatestCardViewHolder(val binding: LatestItemBinding) :
        RecyclerView.ViewHolder(binding.root)
