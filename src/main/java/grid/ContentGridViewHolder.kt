package grid

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ContentGridBinding

/** A content card of a core content grid. */
class ContentGridViewHolder(val binding: ContentGridBinding) : RecyclerView.ViewHolder(binding.root)
