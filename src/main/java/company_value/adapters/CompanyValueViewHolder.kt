/*
 * Holds the data binding for a single company value row in the list.
 */
package company_value.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.CompanyValueBinding

class CompanyValueViewHolder(val binding: CompanyValueBinding) : RecyclerView.ViewHolder(binding.root)
