package com.oblalin.aurora.feed.ui.feed_list.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter2.FeedListAdapter
import app.feed.binding.FeedListBinding
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.feed.utils.IFeedListener

/**
 * A grouped-timelines item (view type 7): a label and a horizontal list of recently published
 * content. The list's adapter is made once per holder and kept across rebinds.
 */
class GroupedTimelinesViewHolder(
    val binding: FeedListBinding,
    val feedListingType: FeedListingTypes,
    val listener: IFeedListener
) : RecyclerView.ViewHolder(binding.root) {
    val adapterLazy: Lazy<FeedListAdapter> = lazy { FeedListAdapter(feedListingType, listener) }
}
