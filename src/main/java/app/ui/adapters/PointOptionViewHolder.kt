package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.recognition.PointOptionBinding

/**
 * Holds a point tile's binding so the adapter can size and colour it.
 */
class PointOptionViewHolder(val binding: PointOptionBinding) : RecyclerView.ViewHolder(binding.root)
