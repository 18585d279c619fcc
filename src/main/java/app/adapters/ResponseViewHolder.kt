/*
 * Holds a response row binding and uses its root as the item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ResponseItemBinding

class ResponseViewHolder(val binding: ResponseItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
