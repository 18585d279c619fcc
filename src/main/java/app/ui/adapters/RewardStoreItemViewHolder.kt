/*
 * Holds a reward store item row's binding for RewardStoreItemAdapter to fill.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.recognition.RewardStoreItemBinding

class RewardStoreItemViewHolder(val binding: RewardStoreItemBinding) : RecyclerView.ViewHolder(binding.root)
