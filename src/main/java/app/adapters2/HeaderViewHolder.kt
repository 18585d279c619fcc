/*
 * Row holder keeping a LoadMoreBinding for the row it represents.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadMoreBinding

class HeaderViewHolder(val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root)
