/*
 * Holds the data binding of one image-and-text row for CompanyValueAdapter.
 */
package adapters

import app.binding.AbstractImageTextBinding
import androidx.recyclerview.widget.RecyclerView

class CompanyValueViewHolder(val binding: AbstractImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
}
