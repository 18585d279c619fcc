/*
 * Holds a grid reward store tile's binding for the adapter to fill.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.recognition.RewardStoreGridItemBinding

class GridItemViewHolder(val binding: RewardStoreGridItemBinding) : RecyclerView.ViewHolder(binding.root)
