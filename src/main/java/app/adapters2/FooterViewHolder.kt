/*
 * Row holder keeping a NominateItemBinding for the row it inflates.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.NominateItemBinding

class FooterViewHolder(val binding: NominateItemBinding) : RecyclerView.ViewHolder(binding.root)
