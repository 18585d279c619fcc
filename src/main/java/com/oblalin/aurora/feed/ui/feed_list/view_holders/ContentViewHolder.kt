package com.oblalin.aurora.feed.ui.feed_list.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.feed.binding.FeedItemBinding
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.feed.utils.IFeedListener

/** The content card of the feed (a timeline item of variant "content"); the adapter binds it. */
class ContentViewHolder(
    val binding: FeedItemBinding,
    val feedListener: IFeedListener,
    val sharedSpanClickListener: SharedSpanClickInterface,
    val feedListingType: FeedListingTypes
) : RecyclerView.ViewHolder(binding.root)
