package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FeedbackItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * Holder of a feedback option row, with the listener its taps go to.
 */
class ClickableItemViewHolder(val binding: FeedbackItemBinding, val listener: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root)
