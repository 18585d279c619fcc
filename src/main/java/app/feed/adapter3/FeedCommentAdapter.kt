/*
 * Turns a list of Feed entries into comment rows in a RecyclerView, with list changes diffed by
 * DIFF_CALLBACK. onCreateViewHolder builds a comment row for view type 0 and a loader row for any
 * other type, handing each CommentViewHolder the adapter's listener, shared text helper, listing
 * type, source index, highlight settings and the adapter itself. onBindViewHolder reads those
 * values back from the holder to fill the text, link preview, avatar, author line, date, likes,
 * media and more button. The adapter also handles link and shared-post taps: video links and
 * shared posts are wrapped in an Intent and published through the FeedEventDispatcher singleton,
 * which is created on first use, while other links go to the feed listener. The context is
 * captured in onCreateViewHolder, so clickedLink can only open stream urls once at least one
 * holder has been created.
 */
package app.feed.adapter3

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import collections.CollectionUtils
import appcontext.AppContextHolder
import app.diff.ItemDiffCallback
import app.core.FeedEventDispatcher
import app.events2.AppSettings
import app.feed.binding.ListItemRepliesBinding
import app.feed.holder.CommentViewHolder
import app.image.PicassoHolder
import app.inflate.ViewUtils
import app.text.ExpandableTextHelper
import app.ui.decoration.ProgressViewHolder
import app.feed.binding.StringUtils
import ui.DrawableUtils
import extensions.hide
import extensions.show
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.DateTimeUtils
import com.oblalin.aurora.commons.utils.spans.SharedPost
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.feed.R
import com.oblalin.aurora.feed.utils.IFeedListener
import feed.render.FeedItemViews
import io.reactivex.subjects.PublishSubject

/**
 * highlightEnabled and highlightCommentId are kept for the adapter's lifetime and passed into
 * every comment holder. A row is highlighted only when its holder's flag is true and its commentId
 * matches.
 */
class FeedCommentAdapter(
    private val feedComingFrom: FeedListingTypes,
    picasso: Picasso,
    private val sourceIndex: Int,
    private val feedListener: IFeedListener,
    highlightEnabled: Boolean?,
    highlightCommentId: String?
) : ListAdapter<Feed, RecyclerView.ViewHolder>(DIFF_CALLBACK), LinksClickInterface,
    SharedSpanClickInterface {
    /**
     * Created once in init and shared by every comment holder this adapter creates.
     */
    private val expandableTextHelper: ExpandableTextHelper
    private val highlightEnabled: Boolean?
    private val highlightCommentId: String?
    private var context: Context? = null
    /**
     * clickedLink looks up the tapped entry here by position, while rows are counted and bound
     * from currentList.
     */
    var feedItems: ArrayList<Feed> = ArrayList()
    override fun getItemCount(): Int {
        // Counts the list last submitted to the ListAdapter.
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry becomes type 1, which onCreateViewHolder turns into a loader row; every
        // other entry is type 0, a comment.
        return if (currentList[position] == null) 1 else 0
    }

    override fun clickedLink(link: String, position: Int) {
        // Special handling applies only when the entry's external link has type "video" in any
        // letter case and the tapped link equals its url, ignoring case. Any other tap falls
        // through to the feed listener below.
        if (feedItems[position].externalLink != null && feedItems[position].externalLink!!
                .type.equals("video", ignoreCase = true) && link.equals(
                feedItems[position].externalLink!!.url,
                ignoreCase = true
            )
        ) {
            // The stream check comes first and returns even when context is still null, so the tap
            // then does nothing.
            if (AppUtils.isStreamUrl(feedItems[position].externalLink!!.url)) {
                val currentContext = context
                if (currentContext != null) {
                    val externalLinkUrl = feedItems[position].externalLink?.url ?: ""
                    AppUtils.openStreamUrl(currentContext, externalLinkUrl)
                }
                return
            }
            // A provider named Panopto, in any case, is opened in the browser; this is reached
            // only for urls that are not streams.
            if (AppUtils.isValidString(feedItems[position].externalLink!!.providerName) &&
                feedItems[position].externalLink!!.providerName.equals("Panopto", ignoreCase = true)
            ) {
                AppUtils.openUrlInBrowser(context, feedItems[position].externalLink!!.url)
                return
            }
            if (link.equals(feedItems[position].externalLink!!.url, ignoreCase = true)) {
                // The event carries the click type "handleVideoLink" and the whole external link
                // object under "deep_link", for whoever subscribes to the dispatcher.
                val intent = Intent()
                intent.putExtra("clickType", "handleVideoLink")
                intent.putExtra("deep_link", feedItems[position].externalLink)
                // Installs a dispatcher with a fresh PublishSubject when none exists yet. The
                // instance is then read again and null-checked before publishing.
                if (FeedEventDispatcher.instance == null) {
                    val newDispatcher = FeedEventDispatcher(0)
                    newDispatcher.subject = PublishSubject.create()
                    FeedEventDispatcher.instance = newDispatcher
                }
                val dispatcher = FeedEventDispatcher.instance
                if (dispatcher != null) {
                    h_2.publishFeedIntent(
                        intent,
                        "ZeusFeed",
                        dispatcher
                    )
                }
                return
            }
        }
        if (link != null) {
            // Non-video links, and video links whose url differs from the tapped one, reach the
            // listener with the adapter position.
            feedListener.feedItemLinkClick(link, position)
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only comment holders are bound; loader rows get no data.
        if (holder is CommentViewHolder) {
            val feed: Feed = currentList[position]
            val mViewHolder = holder
            // The tag and the binding's feed, position and listener are set on every bind because
            // holders are reused for other positions.
            val binding = mViewHolder.binding as ListItemRepliesBinding
            binding.commentTextView.setLinksClickable(true)
            binding.commentTextView.setTag(position)
            (mViewHolder.binding as ListItemRepliesBinding).feed = feed
            (mViewHolder.binding as ListItemRepliesBinding).position = position
            (mViewHolder.binding as ListItemRepliesBinding).listener = mViewHolder.feedListener
            // When feed.isShowMoreShowing is set, the text is bound through the helper with the
            // show-less label and the position; otherwise only the text is set. Both paths rebuild
            // the text from the feed with buildFeedText.
            if (StringUtils.isValidValue(feed.textHtml)) {
                if (feed.isShowMoreShowing) {
                    mViewHolder.expandableTextView.bindText(
                        binding.root.context,
                        binding.commentTextView,
                        binding.root.context.resources.getString(R.string.text_show_less),
                        FeedItemViews.buildFeedText(feed),
                        position
                    )
                } else {
                    mViewHolder.expandableTextView.bindTextOnly(
                        binding.commentTextView,
                        FeedItemViews.buildFeedText(feed)
                    )
                }
            }
            // Only the first entry of listOfLinks drives the preview. The date view is shown on
            // both paths, and a missing createdAt hides it again further down.
            if (feed.listOfLinks != null && CollectionUtils.collectionSizeOrZero(feed.listOfLinks) > 0
                && StringUtils.isValidValue(feed.listOfLinks?.get(0))
            ) {
                binding.textViewUserDate.show()
                FeedItemViews.bindExternalLink(
                    feed,
                    binding.linkPreview,
                    feed.listOfLinks?.get(0) ?: "",
                    mViewHolder.feedListener,
                    mViewHolder.feedComingFrom,
                    true
                )
            } else { // no external link
                binding.textViewUserDate.show()
                binding.linkPreview.root.hide()
            }

            // Comment
            run {
                // The comment text stays visible only when textHtml and the built text are both
                // valid and textHtml is not one of the two empty-paragraph forms. The comparison
                // ignores case, so "<P></P>" is hidden too.
                if (StringUtils.isValidValue(feed.textHtml) && StringUtils.isValidValue(
                        FeedItemViews.buildFeedText(feed)
                    )
                ) {
                    if (feed.textHtml.equals(
                            "<p></p>",
                            ignoreCase = true
                        ) || feed.textHtml.equals("<p><br/></p>", ignoreCase = true)
                    ) {
                        // do not show
                        binding.commentTextView.hide()
                    } else {
                        binding.commentTextView.show()
                    }
                } else {
                    binding.commentTextView.hide() // do not show
                }
            }
            // Needed so taps on link spans inside the comment text are delivered to them.
            binding.commentTextView.movementMethod = LinkMovementMethod.getInstance()
            // The author's image is loaded as a circle through the shared Picasso. Its content
            // description names the author and marks the view as important for accessibility.
            if (feed.authoredBy != null && StringUtils.isNotBlankString(feed.authoredBy!!.img)) {
                AppUtils.loadCircleImage(
                    feed.authoredBy!!.img,
                    binding.root.context,
                    binding.imageUserProfile,
                    PicassoHolder.getPicasso()
                )
                binding.imageUserProfile.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                (mViewHolder.binding as ListItemRepliesBinding).imageUserProfile.setContentDescription(
                    (mViewHolder.binding as ListItemRepliesBinding).root.context.getString(
                        R.string.profile_pic_desc,
                        feed.authoredBy?.name
                    )
                )
            } else {
                AppUtils.loadCircleImage(
                    "https://company.example",
                    binding.root.context,
                    binding.imageUserProfile,
                    PicassoHolder.getPicasso()
                )
            }

            // Cleared first so a recycled row keeps no description from an earlier comment.
            binding.textViewUserName.setContentDescription(null)
            if (feed.authoredBy != null && StringUtils.isNotBlankString(feed.authoredBy!!.name)) {
                val authorName = feed.authoredBy?.name
                binding.textViewUserName.show()
                binding.textViewUserName.text = authorName
            } else {
                binding.textViewUserName.hide()
            }
            // The highlight needs the holder's flag to be exactly true, feed.highlight set, and a
            // case-sensitive match between the two comment ids. For example, ids "Ab1" and "ab1"
            // do not match.
            if (mViewHolder.highlightEnabled == true && feed.highlight
                && StringUtils.isValidValue(feed.commentId)
                && StringUtils.isValidValue(mViewHolder.highlightCommentId)
                && feed.commentId.equals(mViewHolder.highlightCommentId, ignoreCase = false)
            ) {
                val gradientDrawable = GradientDrawable()
                // Both sizes are converted from dp, giving a 1 dp stroke in the brand color and 10
                // dp corners.
                val stroke = AppUtils.dpToPx(1f)
                val corner = AppUtils.dpToPx(10f)
                gradientDrawable.setGradientType(GradientDrawable.RECTANGLE)
                gradientDrawable.setStroke(stroke, StringUtils.getBrandColor())
                gradientDrawable.setShape(GradientDrawable.RECTANGLE)
                // Eight values, an x and a y radius for each corner, so all four corners get the
                // same 10 dp rounding.
                gradientDrawable.setCornerRadii(
                    floatArrayOf(
                        corner.toFloat(),
                        corner.toFloat(),
                        corner.toFloat(),
                        corner.toFloat(),
                        corner.toFloat(),
                        corner.toFloat(),
                        corner.toFloat(),
                        corner.toFloat()
                    )
                )
                binding.commentContainer.background = gradientDrawable
                // After 5000 ms the border is dropped and the standard clickable background is
                // set, so the highlight shows for five seconds.
                binding.commentContainer.postDelayed({
                    binding.commentContainer.background.clearColorFilter()
                    binding.commentContainer.background = null
                    binding.commentContainer.background =
                        DrawableUtils.getDrawable(
                            (mViewHolder.binding as ListItemRepliesBinding).root.context,
                            R.drawable.rect_white_clickable_background
                        )
                }, 5000)
            } else {
                (mViewHolder.binding as ListItemRepliesBinding).commentContainer.setBackground(
                    DrawableUtils.getDrawable(
                        (mViewHolder.binding as ListItemRepliesBinding).root.context,
                        R.drawable.rect_white_clickable_background
                    )
                )
            }
            // These branches may overwrite the plain name set above. A site entry with content
            // gets author and site text, a site entry without content gets site and author text,
            // and a shared feed gets shared-post text.
            if (feed.site != null) {
                if (feed.content != null) {
                    // author added to site
                    FeedItemViews.bindAuthorAndSiteText(
                        feed,
                        binding.textViewUserName,
                        mViewHolder.sharedSpanClickInterface
                    )
                } else { // site post created by author
                    FeedItemViews.bindSiteAuthorText(
                        feed,
                        binding.textViewUserName,
                        mViewHolder.sharedSpanClickInterface
                    )
                }
            } else if (feed.sharedFeed != null) {
                FeedItemViews.bindSharedPostText(
                    feed,
                    binding.textViewUserName,
                    mViewHolder.sharedSpanClickInterface
                )
            } else if (feed.content != null && mViewHolder.feedComingFrom != FeedListingTypes.CONTENT) {
                // keep the plain author name set above
            } else { // all other cases
                FeedItemViews.bindAuthorName(
                    feed,
                    binding.textViewUserName,
                    mViewHolder.sharedSpanClickInterface
                )
            }
            if (StringUtils.isValidValue(feed.createdAt)) {
                // The date is formatted with the flag set to true; the empty fallback is never
                // used, because createdAt was just checked.
                binding.textViewUserDate.text = DateTimeUtils.formatDateTimeString(
                    binding.root.context,
                    feed.createdAt ?: "",
                    true
                )
            } else {
                binding.textViewUserDate.hide()
            }
            FeedItemViews.bindLikeState(null, binding.likeCount, feed, binding.likeTextView)
            // An entry without a feedId is treated as still posting: reply is disabled, the
            // posting indicator shows, and hasFeedId=false is passed to the media binding.
            var hasFeedId = false
            if (StringUtils.isValidValue(feed.feedId)) {
                binding.replyButton.isEnabled = true
                binding.postingComment.hide()
                hasFeedId = true
            } else {
                binding.replyButton.isEnabled = false
                binding.postingComment.show()
            }
            FeedItemViews.bindMediaFiles(
                binding.imagesParentLayout, binding.fileParentLayout, hasFeedId,
                feed, mViewHolder.sourceIndex, mViewHolder.feedListener
            )
            val canEditPost = FeedItemViews.canEditPost(feed)
            // Moderation counts only when the setting is on and the post is not the user's own.
            // For example, with moderation off and no edit right, the more button is hidden.
            val canModeratePost = if (AppSettings.isContentModerationEnabled()) {
                FeedItemViews.isNotOwnPost(feed)
            } else {
                false
            }
            if (!canEditPost && !canModeratePost) {
                binding.morebutton.hide()
            } else {
                binding.morebutton.show()
            }
        }

        // progen loader don't has any data binding
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept so clickedLink has a context; it stays null until the first holder is created.
        context = parent.context
        // Type 0 inflates a comment row through data binding; any other type inflates the loader
        // layout without binding.
        return if (viewType == 0) {
            val binding = ViewUtils.inflateBinding(
                parent,
                R.layout.list_item_replies,
                parent,
                false,
                null
            )
            // The holder receives the adapter itself along with the shared helper and the
            // highlight settings, which onBindViewHolder later reads from the holder.
            CommentViewHolder(
                binding as ListItemRepliesBinding,
                feedListener,
                expandableTextHelper,
                this,
                feedComingFrom,
                sourceIndex,
                highlightEnabled,
                highlightCommentId
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_progen_loader, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun onSharedPostClick(sharedPost: SharedPost) {
        // Shared-post taps carry the click type, the shared post and the listing type, and are
        // published the same way as video links.
        val intent = Intent()
        intent.putExtra("clickType", "feedAuthorSiteClick")
        intent.putExtra("sharedData", sharedPost)
        intent.putExtra("comingfrom", feedComingFrom)
        if (FeedEventDispatcher.instance == null) {
            val newDispatcher = FeedEventDispatcher(0)
            newDispatcher.subject = PublishSubject.create()
            FeedEventDispatcher.instance = newDispatcher
        }
        val dispatcher = FeedEventDispatcher.instance
        if (dispatcher != null) {
            h_2.publishFeedIntent(intent, "ZeusFeed", dispatcher)
        }
    }

    companion object {
        /**
         * In the companion object, so one callback is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = ItemDiffCallback(4) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Feed>
    }

    /**
     * The constructor values are assigned here, and the show-more label comes from the application
     * context because context is still null at construction.
     */
    init {
        this.highlightEnabled = highlightEnabled
        this.highlightCommentId = highlightCommentId
        val readMore = AppContextHolder.appContext.resources
            .getString(R.string.show_more)
        expandableTextHelper = ExpandableTextHelper(this, 4, readMore)
    }
}
