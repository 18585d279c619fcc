package c6

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.AlbumItemBinding

/** A content row of a core content list. */
class AlbumViewHolder(val binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root)
