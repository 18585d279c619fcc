package a6

import androidx.recyclerview.widget.RecyclerView
import app.binding.CompanyValueBinding

/** A company value row of the picker. */
class CompanyValueListViewHolder(val binding: CompanyValueBinding) : RecyclerView.ViewHolder(binding.root)
