/*
 * Drives a RecyclerView feed list: it maps each Feed in the adapter's current list to a numeric
 * row kind, builds the matching view holder and fills it. getItemViewType reads the item's type
 * and variant strings to choose a code, and onCreateViewHolder turns that code into a layout and
 * holder class. onBindViewHolder then either fills the binding itself (write-post, content and
 * grouped-timeline rows) or passes the item to the holder's own bind. Link taps and shared-post
 * taps return through the two click interfaces and go either to the IFeedListener or, as Intents,
 * to the process-wide FeedEventDispatcher. clickedLink looks items up in feedItems, while type
 * choice and binding read currentList.
 */
package app.feed.adapter2

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.IntentPublisher
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.common_models.feed.EventDetailDateModel
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.ImageLoadBuilder
import com.oblalin.aurora.commons.utils.PreLoadingLinearLayoutManager
import com.oblalin.aurora.commons.utils.spans.SharedPost
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.commons.views.TextViewWithImages
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.feed.R
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.feed.ui.feed_list.view_holders.ContentViewHolder
import com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedItemViewHolder
import com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedItemViewHolder2
import com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedListAdapter
import com.oblalin.aurora.feed.ui.feed_list.view_holders.GroupedTimelinesViewHolder
import com.oblalin.aurora.feed.ui.feed_list.view_holders.SharedPostImageCallback
import com.oblalin.aurora.feed.ui.feed_list.view_holders.WritePostViewHolder
import com.oblalin.aurora.feed.utils.IFeedListener
import app.binding.LoadMoreBinding
import app.diff.ItemDiffCallback
import eventdate.EventDateUtils
import app.core.FeedEventDispatcher
import expand.ExpandCollapseHelper
import W4.EventFeedBinding
import app.feed.binding.FeedItemBinding
import app.feed.binding.FeedItemBinding2
import app.feed.binding.FeedListBinding
import app.feed.binding.ListItemFeedWritePostBinding
import app.feed.binding.RecognitionFeedBinding
import imagestyle.ImageStyle
import imagestyle.ImageStyleBuilder
import inflate.BindingInflater
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import util.ListUtils
import loadmore.LoadMoreViewHolder
import permissions.PermissionUtils
import app.events2.AppSettings
import feed.render.FeedItemViews
import app.session.SessionUtils
import ui.DrawableUtils
import W3.ViewUtils

/**
 * Constructor values are handed on to holders unchanged: feedComingFrom as the listing type for
 * every holder kind, contentLimit and isShared only to FeedItemViewHolder and to FeedListAdapter
 * binds, and picasso only to WritePostViewHolder and to FeedItemViewHolder2 binds.
 */
class FeedAdapter(
    val feedComingFrom: FeedListingTypes,
    val picasso: Picasso,
    val contentLimit: Int,
    val iFeedListener: IFeedListener,
    val isShared: Boolean
) : ListAdapter<Feed, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    LinksClickInterface,
    SharedSpanClickInterface {
    /**
     * Set from the parent in each onCreateViewHolder call and null before the first one;
     * clickedLink needs it to open stream videos, open the browser and build the video Intent.
     */
    var context: Context? = null
    /**
     * Read only by clickedLink, by position; submitList does not touch it, so the caller fills it
     * separately, as showAlone does with the same single item.
     */
    var feedItems = ArrayList<Feed>()
    /**
     * One helper shared by every FeedItemViewHolder, FeedItemViewHolder2 and FeedListAdapter row
     * of this adapter. Its label comes from AppContextHolder.application at construction time, so
     * that application must already be set before any adapter is built.
     */
    val expandCollapseHelper = ExpandCollapseHelper(this, 4, AppContextHolder.application.resources.getString(R.string.simsee_see_more))
    /**
     * Read once in init, so a later change of feed mode does not affect an existing adapter; when
     * it equals "timeline", every FeedItemViewHolder row is bound as a timeline.
     */
    val sessionType: String

    companion object {
        /**
         * One diff callback shared by all instances; the cast is unchecked, and every submitList
         * diff goes through it.
         */
        val DIFF_CALLBACK = ItemDiffCallback(2) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Feed>

        /**
         * Shows [feed] on its own in [parent], in place of what it held: the row that a home feed list binds for it,
         * its taps going to [listener]. Answers the row.
         */
        fun showAlone(parent: ViewGroup, feed: Feed, listener: IFeedListener): android.view.View {
            // A throwaway adapter for a single row, always with the HOME listing type, the
            // fragment's content limit and isShared false.
            val adapter = FeedAdapter(FeedListingTypes.HOME, helpers.AppUtils.picasso, FeedFragment.CONTENT_LIMIT, listener, false)
            adapter.feedItems = arrayListOf(feed)
            // The adapter holds no list yet, and ListAdapter applies a first submission at once
            // without diffing in the background, so currentList[0] can already be read on the next
            // line.
            adapter.submitList(listOf(feed))
            // createViewHolder and bindViewHolder are the public Adapter entry points that call
            // onCreateViewHolder and onBindViewHolder; no RecyclerView is involved, so the row is
            // attached by hand.
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
            adapter.bindViewHolder(holder, 0)
            // Clearing first leaves the returned row as the parent's only child.
            parent.removeAllViews()
            parent.addView(holder.itemView)
            return holder.itemView
        }
    }

    init {
        sessionType = SessionUtils.getFeedMode()
    }


    /**
     * Counts currentList, not feedItems, so the count follows submitList.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Every code returned here must have a matching case in onCreateViewHolder, because a code
     * without one makes holder!! throw there. A null or unknown type gives -1, which is shown as a
     * plain post.
     */
    override fun getItemViewType(position: Int): Int {
        currentList[position].type?: return -1
        // Codes returned: timeline gives 1 or 4, post gives 8, 11, 5, 15 or 3 by variant,
        // writepost 2, groupedtimelines 7, recognition 15 or 8, loadmore 6. For example, type
        // "post" with variant "nomination" gives 15 and a FeedItemViewHolder2, while variant
        // "shared_content" gives 11 and a FeedItemViewHolder.
        when (currentList[position].type) {
            "timeline" -> {
                // A timeline becomes a content row only when its variant is "content" and its
                // dataItem holds at least one item; a "content" timeline with an empty or null
                // listOfItems gives 4 and is bound by FeedItemViewHolder.
                if (currentList[position].variant == "content" && ListUtils.listSizeOrZero(currentList[position]?.dataItem?.listOfItems) > 0) {
                    return 1
                }
                return 4
            }

            "post" -> {
                // A null variant skips this check, and a variant not listed falls through to 3,
                // the plain post code.
                currentList[position].variant?.let {
                    when (it) {
                        "award", "recognition", "shared_award", "legacy_recognition", "shared_recognition" -> {
                            return 8
                        }
                        "shared_content" -> {
                            return 11
                        }
                        "shared_social_campaign" -> {
                            return 5
                        }
                        "nomination", "shared_nomination" -> {
                            return 15
                        }
                    }
                }
                return 3
            }

            "writepost" -> return 2
            "groupedtimelines" -> return 7
            "recognition" -> {
                // Only "shared_nomination" takes the nomination layout; every other recognition
                // variant, null included, gives 8.
                return if (currentList[position].variant == "shared_nomination") {
                    15
                } else {
                    8
                }
            }

            "loadmore" -> return 6
            else -> return -1
        }
    }

    /**
     * url and position come from a tapped link span. Only a video external link whose url matches
     * the tapped url (ignoring case) gets special handling, tried in this order: stream player,
     * browser for the Panopto provider, then a published Intent. Every other link goes to the
     * listener.
     */
    override fun clickedLink(url: String, position: Int) {
        if (feedItems[position].externalLink != null && feedItems[position].externalLink?.type.equals("video", ignoreCase = true) && url.equals(feedItems[position].externalLink?.url, ignoreCase = true)) {
            // Stream URLs open directly; if no holder has been created yet, context is null and
            // the tap does nothing.
            if (AppUtils.isStreamUrl(feedItems[position].externalLink?.url)) {
                if (context != null) {
                    context?.let {
                        AppUtils.openStreamVideo(it, feedItems[position].externalLink?.url ?: "")
                    }

                }
            } else if (feedItems[position].externalLink?.providerName != null && AppUtils.isValidString(feedItems[position].externalLink?.providerName) && feedItems[position].externalLink?.providerName.equals("Panopto", ignoreCase = true)) {
                // The provider name is compared ignoring case, so "panopto" also opens in the
                // browser.
                AppUtils.openUrlInBrowser(context, feedItems[position].externalLink?.url)
            } else if (url.equals(feedItems[position].externalLink?.url, ignoreCase = true)) {
                // The Intent names FeedFragment and carries the ExternalLink as the deep_link
                // extra. It is not started here; it is handed to IntentPublisher under the
                // "ZeusFeed" tag together with the dispatcher.
                val intent = Intent(context, FeedFragment::class.java)
                intent.putExtra("clickType", "handleVideoLink")
                intent.putExtra("deep_link", feedItems[position].externalLink)
                // The shared dispatcher is created on first use
                if (FeedEventDispatcher.instance == null) {
                    val feedEventDispatcher = FeedEventDispatcher(0)
                    // The subject is attached before the dispatcher is stored in instance, so a
                    // dispatcher reached through instance already has one.
                    feedEventDispatcher.subject = PublishSubject.create()
                    FeedEventDispatcher.instance = feedEventDispatcher
                }
                FeedEventDispatcher.instance?.let {
                    IntentPublisher.publish(intent, "ZeusFeed", it)
                }
            } else {
                if (url != null) {
                    iFeedListener.feedItemLinkClick(url, position)
                }
            }
        } else {
            // Non-video links, and video links whose url does not match, go to the listener with
            // the same position.
            if (url != null) {
                iFeedListener.feedItemLinkClick(url, position)
            }
        }
    }

    /**
     * Dispatches on the holder's class. Codes -1, 3, 4, 5 and 11 arrive as FeedItemViewHolder, 8
     * as FeedListAdapter, 15 as FeedItemViewHolder2, 1 as ContentViewHolder and 7 as
     * GroupedTimelinesViewHolder. A LoadMoreViewHolder matches no branch and stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WritePostViewHolder) {
            val writePostBinding = holder.binding
            val writePostViewHolderClickListener: IFeedListener = holder.listener
            (writePostBinding as ListItemFeedWritePostBinding).apply {
                // The binding's listener comes from the holder, not from this adapter's
                // iFeedListener field.
                listener = writePostViewHolderClickListener
            }
            // The headline is always the hint string; no item data is used in this row.
            writePostBinding.headlineText.text = writePostBinding.root.context.getText(R.string.feed_avatar_hint)
            // On SITE listings the bottom lines show on phones and hide on tablets wider than the
            // dimension. For example, a tablet 1200px wide with a 200px dimension gives tabletSize
            // true, so the lines hide. Other listings always hide them.
            if (holder.feedListingType == FeedListingTypes.SITE) {
                val tabletSize: Boolean
                val context = holder.binding.root.context
                if (AppUtils.isTabletDevice()) {
                    val metrics = context.resources.getDimension(R.dimen.one_sixth_of_width_height).toInt()
                    tabletSize = AppUtils.isTabletDevice() && metrics < AppUtils.getScreenWidth(context)
                } else {
                    tabletSize = false
                }
                if (tabletSize) {
                    ViewUtils.hide(holder.binding.bottomlines)
                } else {
                    ViewUtils.show(holder.binding.bottomlines)
                }
            } else {
                ViewUtils.hide(holder.binding.bottomlines)
            }
            var profileImage = SessionUtils.getSmallPhotoUrl()
            // An empty small-photo URL is replaced with a fixed fallback address before the
            // circular image is loaded.
            if (profileImage.isEmpty()) profileImage = "https://intranet.example"
            AppUtils.loadCircleImage(profileImage,
                holder.binding.root.context, holder.binding.ivUserImage, holder.picasso)
        } else if (holder is ContentViewHolder) {
            val feed = currentList[position]
            with(holder.binding) {
                val residence = root.context
                // feed, listener and position are set as binding variables so the layout's own
                // expressions can use them.
                this.feed = feed
                listener = holder.feedListener
                this.position = position
                // Stays empty when the author name is missing or blank, and is then passed as the
                // name in the "posted x ago" label.
                var authorName = ""
                if (SessionUtils.isNotBlankString(feed.authoredBy?.name)) {
                    authorName = feed.authoredBy?.name ?: ""
                }
                // The date text and spacer are only touched on tablets; dateText and authorText
                // are nullable binding fields, hence the safe calls.
                if (AppUtils.isTabletDevice()) {
                    if (SessionUtils.isValidValue(feed.content?.summary)) {
                        dateText?.run { ViewUtils.show(this) }
                        dateText?.let {
                            it.text = feed.content?.summary
                        }
                    } else {
                        dateText?.run { ViewUtils.hide(this) }
                    }
                    // On tablets the spacer is hidden only for the first row.
                    if (position == 0) {
                        ViewUtils.hide(spacerLayout)
                    } else {
                        ViewUtils.show(spacerLayout)
                    }
                }

                headlineText.text = feed.content?.title
                // A missing publishedOn is passed on as an empty string to the date formatter.
                tvSharedPostCategoryAndDate.text = residence.resources.getString(R.string.feed_label_posted_x_ago, authorName, AuroraCommonUtils.formatDateTimeString(this.root.context, feed.content?.publishedOn
                    ?: "", false))
                    ViewUtils.show(tvSharedPostCategoryAndDate)
                // Everything from here to the mention labels runs only when the content type is a
                // valid value.
                if (SessionUtils.isValidValue(feed.content?.type)) {

                val sharedSpanClickListener = holder.sharedSpanClickListener
                val feedType = holder.feedListingType
                val feedContext = holder.binding.root.context
                val contentDetails = feed.content
                val sharedSectionText: TextView
                // contentGroupTitle is cast to TextView and then to TextViewWithImages; the cast
                // throws if the layout holds some other view there.
                sharedSectionText = contentGroupTitle as TextView
                val imageSpan = sharedSectionText as TextViewWithImages
                // Empty unless the site's access is a valid value; it is then the site name, and
                // for "Private" access (any case) the name is prefixed with the [img src=lock/]
                // marker.
                var secureLabel = ""
                val pages = ArrayList<AuthoredBy>()
                if (SessionUtils.isValidValue(feed.site?.access)) {
                    secureLabel = feed.site?.name ?: ""
                    val lockDrawable = DrawableUtils.getDrawable(feedContext, R.drawable.ic_lock)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        lockDrawable?.colorFilter = BlendModeColorFilter(feedContext.getColor(R.color.textGray), BlendMode.SRC_ATOP)
                    } else {
                        lockDrawable?.setColorFilter(feedContext.getColor(R.color.textGray), PorterDuff.Mode.SRC_ATOP)
                    }
                    if (
                        feed.site?.access.equals("Private", ignoreCase = true)
                    ) {
                        secureLabel = " [img src=lock/]  " + feed.site?.name
                    }
                }
                // Collects the author of each data item and skips items without one; the count
                // picks which label template is used.
                feed.dataItem?.listOfItems?.let { items ->
                    for (data in items) {
                        if (data.authoredBy != null) {
                            pages.add(data.authoredBy!!)
                        }
                    }
                }
                    // With no authors the site name is shown. Otherwise the label depends on
                    // content type (blogpost, page, event, album) and on one to three authors;
                    // with four or more authors, or any other type, no binding call is made here.
                    if (pages.size == 0) {
                        FeedItemViews.bindSiteName(feed, sharedSectionText, sharedSpanClickListener, feedType)
                    } else {
                        if (contentDetails?.type.equals("blogpost", ignoreCase = true)) {
                            // Blogposts pick their first case by the number of data items rather
                            // than authors, and pass no site. pages[0] exists because pages is not
                            // empty on this path.
                            if (feed.dataItem != null && ListUtils.listSizeOrZero(feed.dataItem?.listOfItems) == 1) {
                                FeedItemViews.bindMentionedPeople(
                                    ListUtils.listSizeOrZero(feed.dataItem?.listOfItems), null, pages, feedContext.resources.getString(R.string.feed_list_item_mentions, pages[0].name), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 2) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size, null, pages, feedContext.resources.getString(R.string.feed_list_item_mentioned_you, pages[0].name, pages[1].name), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 3) {
                                // With three authors the first two are joined. For example, A, B
                                // and C become "A, B" and "C" in the two-name template.
                                FeedItemViews.bindMentionedPeople(
                                    pages.size, null, pages, feedContext.resources.getString(
                                        R.string.feed_list_item_mentioned_you,
                                        pages[0].name + ", " + pages[1].name,
                                        pages[2].name
                                    ), imageSpan, sharedSpanClickListener
                                )
                            }
                        } else if (feed.content?.type.equals("page", ignoreCase = true)) {
                            if (pages.size == 1) {
                                // Page, event and album labels get their site through
                                // siteForListing, from the content's site or else the feed's site,
                                // and append secureLabel.
                                FeedItemViews.bindMentionedPeople(
                                    pages.size, FeedItemViews.siteForListing(feedType, contentDetails?.site
                                        ?: feed.site), pages, feedContext.resources.getString(
                                        R.string.feed_list_item_mentioned_in,
                                        pages[0].name, secureLabel
                                    ), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 2) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size,
                                    FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages,
                                    feedContext.resources.getString(
                                        R.string.feed_list_item_mentioned_in_you_name,
                                        pages[0].name,
                                        pages[1].name, secureLabel
                                    ), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 3) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size,
                                    FeedItemViews.siteForListing(feedType, contentDetails?.site
                                        ?: feed.site), pages,
                                    feedContext.resources.getString(
                                        R.string.feed_list_item_mentioned_in_you_name,
                                        pages[0].name + ", " + pages[1].name,
                                        pages[2].name, secureLabel
                                    ),
                                    imageSpan, sharedSpanClickListener
                                )
                            }
                        } else if (contentDetails?.type.equals("event", ignoreCase = true)) {
                            // For events, when no valid user timezone ISO value is stored, the
                            // posted label is replaced with "posted by" and the content author's
                            // name.
                            if (!SessionUtils.isValidValue(AppSettings.getUserTimezoneIso())) {
                                tvSharedPostCategoryAndDate.text = feedContext.resources.getString(R.string.label_posted_by, contentDetails?.authoredBy?.name)
                            }
                            if (pages.size == 1) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size, FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages, feedContext.resources.getString(
                                        R.string.feed_list_item_attend_mentioned_in, pages[0].name, secureLabel
                                    ), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 2) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size,
                                    FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages,
                                    feedContext.resources.getString(
                                        R.string.feed_list_item_attend_mentioned_in_you_name,
                                        pages[0].name, pages[1].name, secureLabel
                                    ), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 3) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size,
                                    FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages,
                                    feedContext.resources.getString(
                                        R.string.feed_list_item_attend_mentioned_in_you_name,
                                        pages[0].name + ", " + pages[1].name,
                                        pages[2].name, secureLabel
                                    ),
                                    imageSpan, sharedSpanClickListener
                                )
                            }
                        } else if (contentDetails?.type.equals("album", ignoreCase = true)) {
                            if (pages.size == 1) {
                                // Albums use the document templates, with the same one-, two- and
                                // three-author split.
                                FeedItemViews.bindMentionedPeople(
                                    pages.size, FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages, feedContext.resources.getString(
                                        R.string.feed_list_item_document_mentioned_in, pages[0].name, secureLabel
                                    ), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 2) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size,
                                    FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages,
                                    feedContext.resources.getString(
                                        R.string.feed_list_item_document_mentioned_in_you_name,
                                        pages[0].name, pages[1].name, secureLabel
                                    ), imageSpan, sharedSpanClickListener
                                )
                            } else if (pages.size == 3) {
                                FeedItemViews.bindMentionedPeople(
                                    pages.size,
                                    FeedItemViews.siteForListing(feedType, contentDetails?.site ?: feed.site), pages,
                                    feedContext.resources.getString(
                                        R.string.feed_list_item_document_mentioned_in_you_name,
                                        pages[0].name + ", " + pages[1].name,
                                        pages[2].name, secureLabel
                                    ),
                                    imageSpan, sharedSpanClickListener
                                )
                            }
                        }
                    }
                }
                allComments.setTextColor(AuroraCommonUtils.getBrandAnchorColor())
                (contentGroupTitle as TextViewWithImages).movementMethod = LinkMovementMethod.getInstance()
                // The comments area is shown only when the feed has at least one data item.
                if (ListUtils.listSizeOrZero(feed.dataItem?.listOfItems) > 0) {
                    ViewUtils.show(layAllComments)
                } else {
                    ViewUtils.hide(layAllComments)
                }
                // Without a content type the method returns before the image and date sections, so
                // those views are left untouched.
                if (!SessionUtils.isValidValue(feed.content?.type))
                    return
                if (!feed.content?.type.equals("event", ignoreCase = true)) {
                    ViewUtils.hide(llDateLayout)
                    // A mutable holder for the default drawable, shared with
                    // SharedPostImageCallback. For a type other than page, blogpost or album it
                    // stays 0, and setBackgroundResource(0) clears the placeholder background.
                    val defaultImage = Ref.IntRef()
                    if (feed.content?.type.equals("page",ignoreCase = true)) {
                        defaultImage.element = R.drawable.ic_default_page
                    }
                    else if(feed.content?.type.equals("blogpost",ignoreCase = true)) {
                        defaultImage.element = R.drawable.ic_default_blog
                    }
                    else if (feed.content?.type.equals("album",ignoreCase = true)) {
                        defaultImage.element = R.drawable.ic_default_document
                    }
                    if (SessionUtils.isValidValue(feed.content?.imgLandscape?.downloadURL)) {
                        ViewUtils.show(ivSharedPostView)
                        ViewUtils.hide(ivSharedPostViewPlaceholder)
                        // The landscape image is loaded with the configured shape and a border in
                        // the white card color, and the callback gets the holder and the default
                        // drawable.
                        ImageLoadBuilder(feed.content?.imgLandscape?.downloadURL, ivSharedPostView).apply {
                            transformation = ImageStyle(ImageStyleBuilder().apply {
                                configureShape()
                                configureBorder()
                                borderColor = ColorStateList.valueOf(residence.getColor(R.color.white_card_color))
                            })
                            callback = SharedPostImageCallback(holder, defaultImage)
                        }.build().load()
                    } else {
                        ViewUtils.hide(ivSharedPostView)
                        ViewUtils.show(ivSharedPostViewPlaceholder)
                        ivSharedPostViewPlaceholder.setBackgroundResource(defaultImage.element)
                    }
                } else {
                    // Events show the date block in place of both images: authorText holds the
                    // formatted start and summaryText the formatted end month.
                    ViewUtils.show(llDateLayout)
                    ViewUtils.hide(ivSharedPostView)
                    ViewUtils.hide(ivSharedPostViewPlaceholder)
                    authorText?.let {
                        it.text = AppUtils.getFormattedFeedDateString(feed.content?.eventDetails?.startsAt ?: "", true)
                    }
                    summaryText?.let {
                        it.text = AppUtils.getFormattedMonthDateString(residence, feed.content?.eventDetails?.endsAt, true)
                    }
                        // When a timezone name is stored, bindEventDate fills the time and
                        // category views, and the label shows its start date. Missing fields
                        // default to an empty timezone, a 0 offset, all-day true and multi-day
                        // false.
                        if (AppUtils.isValidString(AppSettings.mainPrefs.getString("getUserTimezoneName", ""))) {
                            ViewUtils.hide(tvSharedPostCategoryAndDate)
                            var eventDetailDateModel: EventDetailDateModel? = null
                            eventDetailDateModel = EventDateUtils.bindEventDate(this.timeText, categoryText, residence, AuroraCommonUtils.getIsoTimeStamp(feed.content?.eventDetails?.startsAt
                                ?: ""), feed.content?.eventDetails?.timezone
                                ?: "", feed.content?.eventDetails?.timezoneOffsetInMillis ?: 0L, AuroraCommonUtils.getIsoTimeStamp(feed.content?.eventDetails?.endsAt
                                ?: ""), feed.content?.eventDetails?.isAllDay ?: true, feed.content?.eventDetails?.isMultiDay
                                ?: false, feed.content?.eventDetails?.timezone
                                ?: "", position)
                            ViewUtils.show(tvSharedPostCategoryAndDate)
                            tvSharedPostCategoryAndDate.text = eventDetailDateModel?.startDate
                        }
                    }
            }
        } else if (holder is FeedItemViewHolder) {
            // A row is bound as a timeline when either the item's type or the session's feed mode
            // is "timeline".
            val isTimeline = currentList[position].type == "timeline" || sessionType == "timeline"
            holder.bind(currentList[position], position, isTimeline)
        } else if (holder is FeedItemViewHolder2) {
            // This adapter is passed as the holder's link and shared-span click handler.
            holder.bind(position, getItem(position), expandCollapseHelper, picasso, this@FeedAdapter, feedComingFrom)
        } else if (holder is GroupedTimelinesViewHolder) {
            with(holder.binding) {
                val feed = getItem(position)
                val context = root.context
                if (holder.feedListingType == FeedListingTypes.SITE) {
                    // The title string depends only on whether this is a SITE listing.
                    countText.text = context.getString(R.string.my_timesheet_site_name)
                } else {
                    countText.text = context.getString(R.string.feed_label_timeline)
                }
                // The initial 0.465 is always overwritten: exactly two items give 0.48; otherwise
                // 0.465 on tablets and 0.45 on phones. For example, three items on a phone give
                // 0.45.
                recentPublishedRecyclerview.layoutManager = PreLoadingLinearLayoutManager(0).apply {
                    val listSize = ListUtils.listSizeOrZero(feed.contentList)
                    layoutPercent = 0.465f
                    if (listSize == 2)
                        layoutPercent = 0.48f
                    else
                        layoutPercent = if (AppUtils.isTabletDevice()) {
                            0.465f
                        } else {
                            0.45f
                        }
                }
                ViewUtils.show(recentPublishedRecyclerview)
                countText.let {
                    // The accessibility description is the title text followed by a suffix string.
                    it.contentDescription = it.text.toString() + context.getString(R.string.aurora_error_space_reload_suffix)
                }
                // The holder's lazy adapter is created on its first access and reused on later
                // binds of the same holder.
                recentPublishedRecyclerview.adapter = holder.adapterLazy.value
                val recentAdapter = holder.adapterLazy.value
                // A null contentList submits nothing, so the inner adapter keeps whatever list it
                // already had.
                feed.contentList?.let {
                    recentAdapter.submitList(it.toMutableList<Any>())
                }
            }
        } else if (holder is FeedListAdapter) {
            // Posting permission is checked again on every bind, not stored in the holder.
            holder.bind(position, getItem(position), expandCollapseHelper, PermissionUtils.userCanPost(), this@FeedAdapter, feedComingFrom, contentLimit, isShared)
        }
    }

    /**
     * Turns each code from getItemViewType into a holder and its binding. Each call also refreshes
     * the context field, and the locals copy adapter fields for the constructor arguments.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        context = parent.context
        val feedListingTypes = this@FeedAdapter.feedComingFrom
        val picasso = this@FeedAdapter.picasso
        val iFeedListener = this@FeedAdapter.iFeedListener
        val expandCollapseHelper = this@FeedAdapter.expandCollapseHelper
        when (viewType) {
            2 -> {
                holder = WritePostViewHolder(BindingInflater.inflate(
                    parent, R.layout.list_item_feed_write_post, parent, false, null
                ) as ListItemFeedWritePostBinding, feedListingTypes, picasso, iFeedListener)
            }
            -1, 4,
            11, 5,
            3 -> {
                // Codes -1, 3, 4, 5 and 11 all share the plain post layout and FeedItemViewHolder.
                holder = FeedItemViewHolder(BindingInflater.inflate(
                    parent, R.layout.list_item_feed_post, parent, false, null
                ) as EventFeedBinding, iFeedListener, expandCollapseHelper, this@FeedAdapter, feedListingTypes, contentLimit, isShared)
            }
            8 -> {
                // Code 8 inflates into a RecognitionFeedBinding for FeedListAdapter.
                holder = FeedListAdapter(BindingInflater.inflate(
                    parent, 2131558780, parent, false, null
                ) as RecognitionFeedBinding, iFeedListener)
            }
            1 -> {
                holder = ContentViewHolder(BindingInflater.inflate(
                    parent, R.layout.list_item_feed_content, parent, false, null
                ) as FeedItemBinding, iFeedListener, this@FeedAdapter, feedListingTypes)
            }
            7 -> {
                holder = GroupedTimelinesViewHolder(BindingInflater.inflate(
                    parent, R.layout.list_item_feed_grouped_timeline, parent, false, null
                ) as FeedListBinding, feedListingTypes, iFeedListener)
            }

            15 -> {
                holder = FeedItemViewHolder2(BindingInflater.inflate(
                    parent, R.layout.list_item_nomination_feed, parent, false, null
                ) as FeedItemBinding2, iFeedListener)
            }
            6 -> {
                // The load-more holder gets only the binding's root view, and onBindViewHolder
                // never fills it.
                holder = LoadMoreViewHolder((BindingInflater.inflate(
                    parent, R.layout.load_more, parent, false, null
                ) as LoadMoreBinding).root)
            }
        }
        // This is non-null only for codes -1, 1, 2, 3, 4, 5, 6, 7, 8, 11 and 15, which are the codes
        // getItemViewType can return.
        return holder!!
    }

    /**
     * Builds an Intent with no target class, carrying the "feedAuthorSiteClick" click type, the
     * shared post and the listing type, and publishes it under "ZeusFeed". The dispatcher is
     * created on first use in the same way as in clickedLink.
     */
    override fun onSharedPostClick(sharedPost: SharedPost) {
        val feedListingType = feedComingFrom
        val intent = Intent()
        intent.putExtra("clickType", "feedAuthorSiteClick")
        intent.putExtra("sharedData", sharedPost)
        intent.putExtra("comingfrom", feedListingType)
        if (FeedEventDispatcher.instance == null) {
            val feedEventDispatcher = FeedEventDispatcher(0)
            feedEventDispatcher.subject = PublishSubject.create()
            FeedEventDispatcher.instance = feedEventDispatcher
        }
        FeedEventDispatcher.instance?.run {
            IntentPublisher.publish(intent, "ZeusFeed", this)
        }
    }
}
