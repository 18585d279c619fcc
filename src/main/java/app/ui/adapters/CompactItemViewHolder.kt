/*
 * Holds a compact reward store row's binding for the adapter to fill.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.recognition.RewardStoreCompactItemBinding

class CompactItemViewHolder(val binding: RewardStoreCompactItemBinding) : RecyclerView.ViewHolder(binding.root)
