/*
 * Holds a ReferencesBinding and uses its root view as the row.
 */
package adapters

import app.binding.ReferencesBinding
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val binding: ReferencesBinding) : RecyclerView.ViewHolder(binding.root) {
}
