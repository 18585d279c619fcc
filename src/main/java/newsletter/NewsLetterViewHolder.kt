package newsletter

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import newsletter.binding.NewsLetterItemBinding

/** A newsletter sort or filter option row: its binding and the click callback. */
class NewsLetterViewHolder(
    val binding: NewsLetterItemBinding,
    val callback: IRecyclerViewClickListener
) : RecyclerView.ViewHolder(binding.root)
