/*
 * Row holder for a company value, used by AwardsAdapter when viewType is not 0.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.CompanyValueItemBinding

class CompanyValueViewHolder(val binding: CompanyValueItemBinding) : RecyclerView.ViewHolder(binding.root)
