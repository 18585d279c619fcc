package activity

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import postbinding.PostItemBinding

/** A file row of the sfcore file list. */
class ActivityViewHolder(val binding: PostItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)
