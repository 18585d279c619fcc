/*
 * Forwards a comment row click to the adapter's callback: type 0 calls commentLikeClick, any other
 * type calls showMoreOptions with false.
 */
package app.adapters2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

class CommentClickListener(val adapter: CommentAdapter, val commentItem: CommentItem, val holder: RecyclerView.ViewHolder, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            // The position is read at click time, so it follows later list changes; it is
            // NO_POSITION once the holder is unbound.
            0 -> adapter.callback.commentLikeClick(commentItem, (holder as CommentViewHolder).bindingAdapterPosition)
            else -> adapter.callback.showMoreOptions(commentItem, (holder as CommentViewHolder).bindingAdapterPosition, false)
        }

    }
}
