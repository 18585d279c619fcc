/*
 * Row holder for one award item, keeping its generated binding.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.AwardItemBinding

class AwardViewHolder(val binding: AwardItemBinding) : RecyclerView.ViewHolder(binding.root)
