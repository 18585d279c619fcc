package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.binding.RecognitionFeedBinding
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.feed.utils.IFeedListener
import expand.ExpandCollapseHelper
import feed.render.FeedItemViews
import imageloading.PicassoProvider

/**
 * The holder of a recognition post (view type 8 of the feed adapter): author, the people
 * recognized, the text (cut to the adapter's "see more" form) and the cheers; the cheer bar
 * cheers or takes the cheer back, a tap on the post opens it.
 */
class FeedListAdapter(val binding: RecognitionFeedBinding, val listener: IFeedListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, item: Feed, expandCollapseHelper: ExpandCollapseHelper, canPost: Boolean,
             spanClick: SharedSpanClickInterface, feedComingFrom: FeedListingTypes, contentLimit: Int, isShared: Boolean) {
        binding.feed = item
        binding.listener = listener
        binding.position = position
        val context = binding.root.context
        FeedItemViews.bindAuthorName(item, binding.textViewUserName, spanClick)
        binding.textViewUserDate.text = item.createdAt?.let { AuroraCommonUtils.formatDateTimeString(context, it, true) } ?: ""
        item.authoredBy?.img?.takeIf { it.isNotBlank() }?.let { PicassoProvider.getPicasso().load(it).into(binding.imageUserProfile) }
        val recipients = item.recognitionActivityItem?.recipients.orEmpty().mapNotNull { it.name }
        binding.recipientsText.text = recipients.joinToString(", ")
        binding.recipientsText.visibility = if (recipients.isEmpty()) View.GONE else View.VISIBLE
        val text = FeedItemViews.buildFeedText(item)
        if (text.length > contentLimit) {
            expandCollapseHelper.setupWithShowMore(context, binding.commentTextView, context.getString(com.oblalin.aurora.feed.R.string.text_show_less), text, position)
        } else {
            expandCollapseHelper.setText(binding.commentTextView, text)
        }
        val cheers = item.recognitionActivityItem?.cheers
        binding.cheerCount.text = (cheers?.count ?: 0).toString()
        binding.cheerLayout.isSelected = cheers?.cheered == true
        // A shared copy of a recognition can be opened but not cheered.
        binding.cheerLayout.isEnabled = !isShared
        binding.cheerLayout.setOnClickListener(FeedActionClickListener(item, listener))
        binding.root.setOnClickListener(FeedItemClickListener(this, item, 0))
    }

    /** The post was tapped: open it. */
    fun onFeedItemClick(item: Feed) {
        listener.feedItemContentClick(item, bindingAdapterPosition)
    }
}
