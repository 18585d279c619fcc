package com.oblalin.aurora.feed.ui.feed_list.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.feed.binding.ListItemFeedWritePostBinding
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.feed.utils.IFeedListener
import com.squareup.picasso.Picasso

/** The "write a post" row at the top of a feed (view type 2): the user's avatar and the prompt. */
class WritePostViewHolder(
    val binding: ListItemFeedWritePostBinding,
    val feedListingType: FeedListingTypes,
    val picasso: Picasso,
    val listener: IFeedListener
) : RecyclerView.ViewHolder(binding.root)
