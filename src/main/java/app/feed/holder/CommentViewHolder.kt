package app.feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.feed.binding.ListItemRepliesBinding
import app.text.ExpandableTextHelper
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.feed.utils.IFeedListener

/**
 * A reply row of FeedCommentAdapter: its binding and what its bind needs (the listener, the
 * adapter's text helper and span callback, the listing, the source index and the highlight).
 */
class CommentViewHolder(
    val binding: ListItemRepliesBinding,
    val feedListener: IFeedListener,
    val expandableTextView: ExpandableTextHelper,
    val sharedSpanClickInterface: SharedSpanClickInterface,
    val feedComingFrom: FeedListingTypes,
    val sourceIndex: Int,
    val highlightEnabled: Boolean?,
    val highlightCommentId: String?
) : RecyclerView.ViewHolder(binding.root)
