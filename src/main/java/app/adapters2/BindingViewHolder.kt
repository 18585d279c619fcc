/*
 * Row holder that keeps a BaseFeedTypeBinding for direct access when binding.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseFeedTypeBinding

class BindingViewHolder(val binding: BaseFeedTypeBinding) : RecyclerView.ViewHolder(binding.root)
