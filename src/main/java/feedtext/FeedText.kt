package feedtext

import android.widget.TextView
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import feed.render.FeedItemViews

/** The post's text from its HTML, as the feed row shows it. */
fun buildFeedText(feed: Feed): CharSequence = FeedItemViews.buildFeedText(feed)

/** Plain text of an HTML snippet (a comment), with its links. */
fun bindLinkedHtml(textView: TextView, html: String?) = FeedItemViews.setLastCommentText(textView, html)

/**
 * The author line of a post: a shared post names the original author, a post made in a site shows
 * "Author › Site" (not on the site's own listing, when [showSite] is false or the site is absent),
 * otherwise the author's name.
 */
fun bindUserName(
    feed: Feed, textView: TextView, feedType: FeedListingTypes, spanClick: SharedSpanClickInterface,
    showSite: Boolean, showShared: Boolean, isSharedContent: Boolean
) {
    when {
        showShared && !isSharedContent && feed.sharedFeed != null -> FeedItemViews.bindSharedPostText(feed, textView, spanClick)
        showSite && feed.site != null && feedType != FeedListingTypes.SITE -> FeedItemViews.bindSiteAuthorText(feed, textView, spanClick)
        else -> FeedItemViews.bindAuthorName(feed, textView, spanClick)
    }
}
