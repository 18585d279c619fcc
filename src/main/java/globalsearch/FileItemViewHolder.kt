/*
 * Bundles a search row's binding with its adapter and search type, which the adapter copies into
 * the binding on every bind.
 */
package globalsearch

import androidx.recyclerview.widget.RecyclerView

import databinding.GlobalSearchItemBinding

class FileItemViewHolder(
        val adapter: GlobalSearchAdapter,
        val binding: GlobalSearchItemBinding,
        val searchType: String
) : RecyclerView.ViewHolder(binding.root)
