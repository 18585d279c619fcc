package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.feed.binding.FeedMediaBinding
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.feed.utils.IFeedListener

/**
 * A content card of a feed's nested content list (FeedListAdapter), on its media binding.
 */
class ActivityViewHolder(
    val feedMediaBinding: FeedMediaBinding,
    val listener: IFeedListener,
    val feedComingFrom: FeedListingTypes
) : RecyclerView.ViewHolder(feedMediaBinding.root) {

    /** The listing the card is shown in (site listings show dates instead of site names). */
    val feedListingType: FeedListingTypes get() = feedComingFrom

    /** Once laid out, a title longer than two lines is cut to two with an ellipsis. */
    fun limitTitleLines() {
        val title = feedMediaBinding.textViewContentTitle
        if (title.lineCount > 2) {
            title.maxLines = 2
            title.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
