/*
 * Holds the load-more binding so the adapter can reach its progress bar.
 */
package company_value.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadMoreBinding

class LoaderViewHolder(val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root)
