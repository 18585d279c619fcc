/*
 * Drives one RecyclerView list in one of three fixed modes chosen at construction: a single-choice
 * list of enterprise search filters, a single-choice list of newsletter sort and filter options,
 * or a list of feed cards for events, albums, pages and blog posts. The filter constructor takes a
 * click callback and drawables for the selected and unselected rows, and its rows arrive later
 * through setItems. The feed constructor takes the feed list and a Context up front. The mode
 * field steers getItemCount, onCreateViewHolder and onBindViewHolder together, so a mode works
 * only with the constructor that fills the fields it reads.
 */
package app.feed.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.enterprise_search.filter.EnterpriseSearchFixFilterModel
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData
import com.oblalin.aurora.commons.utils.DateRangeUtils
import com.oblalin.aurora.commons.utils.TimezoneFormatter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.utils.ItemClickListener
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.content_detail.event.ContentEventClickListener
import com.oblalin.aurora.zeus.model.feed.ZeusFeedModel
import com.oblalin.aurora.zeus.navigation_drawer.Feed.ImageLoadCallback
import com.oblalin.aurora.zeus.navigation_drawer.Feed.NewsViewHolder
import com.oblalin.aurora.zeus.utils.AppUtils
import enterprise.search.binding.FilterItemBinding
import newsletter.NewsLetterViewHolder
import newsletter.binding.NewsLetterItemBinding
import app.prefs.UserPrefs
import clicks.FilterItemClickListener
import core.AppContext
import imageloader.ImageLoadRequest
import com.oblalin.aurora.commons.utils.CommonUtils

// viewType: 0 = enterprise search filters, 1 = newsletter filters, anything else = feed items
class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime and read instead of RecyclerView's per-row view type, so
     * every row in one adapter gets the same holder kind and binding path.
     */
    val viewType: Int
    /**
     * The one filter row drawn checked with the primary background. Any value outside 0 until the
     * item count, such as -1, leaves every row unchecked. Only modes 0 and 1 read it, and a change
     * shows only after rows are rebound.
     */
    var selectedIndex: Int
    /**
     * Null in filter mode. In feed mode only the SITE value changes anything: album and page
     * subtitles then show a relative creation time instead of the site name.
     */
    val feedComingFrom: FeedListingTypes?
    val listOfItem: List<ZeusFeedModel?>?
    val context: Context?
    val picasso: Picasso?
    val primaryColor: GradientDrawable?
    val secondaryColor: Drawable?
    val callback: IRecyclerViewClickListener?
    val items: ArrayList<Any>?

    constructor(selectedIndex: Int, feedComingFrom: FeedListingTypes, listOfItem: List<ZeusFeedModel?>, context: Context) {
        // Feed mode is always 2, so every call below takes the else branches that read listOfItem
        // and context.
        this.viewType = 2
        this.selectedIndex = selectedIndex
        this.feedComingFrom = feedComingFrom
        this.listOfItem = listOfItem
        this.context = context
        // Each adapter built this way gets its own Picasso instance, downloading through the
        // OkHttp client from AppUtils and based on the application context rather than the passed
        // Context.
        this.picasso = Picasso.Builder(AppContext.appContext)
            .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
            .build()
        // Filter-only fields stay null here. Because items is null, setItems would throw on its
        // items!! if called on a feed adapter.
        this.primaryColor = null
        this.secondaryColor = null
        this.callback = null
        this.items = null
    }

    /**
     * Filter constructor. viewType should be 0 or 1, because any other value sends counting and
     * binding to the feed path, where listOfItem is null and getItemCount throws.
     */
    constructor(primary: GradientDrawable?, secondary: Drawable?, selectedIndex: Int, callback: IRecyclerViewClickListener, viewType: Int) {
        this.viewType = viewType
        this.primaryColor = primary
        this.secondaryColor = secondary
        this.selectedIndex = selectedIndex
        this.callback = callback
        // Starts empty, so the list shows no rows until setItems is called.
        this.items = ArrayList<Any>()
        // Feed-only fields stay null; the filter branches never read them.
        this.feedComingFrom = null
        this.listOfItem = null
        this.context = null
        this.picasso = null
    }

    /**
     * Counts whichever list the current mode owns: both filter modes share items, and the feed
     * mode uses listOfItem.
     */
    override fun getItemCount(): Int {
        return when (this.viewType) {
            0 -> items!!.size
            1 -> items!!.size
            else -> listOfItem!!.size
        }
    }

    /**
     * The viewType parameter is ignored and this.viewType decides the holder. All holders from one
     * adapter are therefore the same class, which the casts in onBindViewHolder rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Inflated with attachToRoot false, because RecyclerView adds the row to the
                // parent itself.
                val binding = FilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // callback!! cannot fail for an adapter from the filter constructor, whose
                // callback parameter is non-null.
                BindingViewHolder(binding, callback!!)
            }

            1 -> {
                val binding = NewsLetterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Same shape as the search filter holder, but built on the newsletter row binding.
                NewsLetterViewHolder(binding, callback!!)
            }

            else -> {
                val feedItemCompactView: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.vertical_feed_item, parent, false)
                val newsViewHolder = NewsViewHolder(feedItemCompactView)
                val contentLayout = feedItemCompactView.findViewById<LinearLayout>(R.id.content_layout)
                val imageFrame = feedItemCompactView.findViewById<FrameLayout>(R.id.image_frame)
                val subtitleText = feedItemCompactView.findViewById<TextView>(R.id.subtitle_text)
                // Each child view is looked up once here and stored on the holder, so binding
                // reads fields instead of searching the view tree on every bind.
                newsViewHolder.newsTitle = feedItemCompactView.findViewById(R.id.feedTitle)
                newsViewHolder.newsTime = feedItemCompactView.findViewById(R.id.time)
                newsViewHolder.newsVisitCount = feedItemCompactView.findViewById(R.id.visit_count)
                newsViewHolder.newsImage = feedItemCompactView.findViewById(R.id.newsImage)
                newsViewHolder.newsImageBG = feedItemCompactView.findViewById(R.id.newsImageBg)
                newsViewHolder.newsImageIcon =
                    feedItemCompactView.findViewById(R.id.newsImageIcon)
                newsViewHolder.newsOptions = feedItemCompactView.findViewById(R.id.newsOptions)
                newsViewHolder.feedTime = feedItemCompactView.findViewById(R.id.feedTime)
                newsViewHolder.divider = feedItemCompactView.findViewById(R.id.divider)
                newsViewHolder.numberOfLikes = feedItemCompactView.findViewById(R.id.numberOfLikes)
                newsViewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                // The cast fails with ClassCastException if setItems was given anything other than
                // EnterpriseSearchFixFilterModel entries in this mode.
                val item = items!![position] as EnterpriseSearchFixFilterModel
                val searchHolder = holder as BindingViewHolder
                val binding: FilterItemBinding = searchHolder.binding
                binding.setModel(item)

                // Both branches set the checkbox and the background, so a recycled holder never
                // keeps the previous row's selected look. Example: with selectedIndex 1 and three
                // rows, row 1 gets the checked box and primaryColor, while rows 0 and 2 get the
                // empty box and secondaryColor.
                if (this.selectedIndex == position) {
                    CommonUtils.updateCheckboxState(
                        binding.layCheckbox,
                        binding.imgRadioFill,
                        true,
                        false,
                        false
                    )
                    binding.layItem.setBackground(primaryColor)
                } else {
                    CommonUtils.updateCheckboxState(
                        binding.layCheckbox,
                        binding.imgRadioFill,
                        false,
                        false,
                        false
                    )
                    binding.layItem.setBackground(secondaryColor)
                }

                // A new listener is made on every bind and captures this adapter, the holder and
                // the current item; the 3 is passed through as given.
                binding.layItem.setOnClickListener(FilterItemClickListener(this, 3, holder, item))
            }

            1 -> {
                // The cast needs NewsLetterSortAndFilterData entries in items, otherwise it throws
                // ClassCastException.
                val newsLetterModel = items!![position] as NewsLetterSortAndFilterData

                val newLetterHolder = holder as NewsLetterViewHolder
                val newsLetterBinding: NewsLetterItemBinding = newLetterHolder.binding

                newsLetterBinding.model = newsLetterModel

                // Same rule as mode 0: at most one row, the one at selectedIndex, is checked and
                // gets primaryColor.
                if (this.selectedIndex == position) {
                    CommonUtils.updateCheckboxState(
                        newsLetterBinding.layCheckbox,
                        newsLetterBinding.imgRadioFill,
                        true,
                        false,
                        false
                    )
                    newsLetterBinding.layItem.setBackground(primaryColor)
                } else {
                    CommonUtils.updateCheckboxState(
                        newsLetterBinding.layCheckbox,
                        newsLetterBinding.imgRadioFill,
                        false,
                        false,
                        false
                    )
                    newsLetterBinding.layItem.setBackground(secondaryColor)
                }

                // Uses ItemClickListener with 2, unlike the FilterItemClickListener of mode 0, and
                // passes the adapter, holder and model the same way.
                newsLetterBinding.layItem.setOnClickListener(
                    ItemClickListener(
                        this, 2,
                        holder, newsLetterModel
                    )
                )
            }

            else -> {
                // RecyclerView will not recycle this holder, so views whose visibility, text or
                // images were changed for one feed item are not reused for another position.
                holder.setIsRecyclable(false)

                val newsViewHolder = holder as NewsViewHolder
                val feedItem = listOfItem!![position]

                // The numberOfLikes view serves as the row container for margins, background and
                // clicks. The cast below needs its layout params to be RecyclerView.LayoutParams,
                // and a null view makes the cast throw.
                val rootView = newsViewHolder.numberOfLikes
                val layoutParams = rootView?.layoutParams as RecyclerView.LayoutParams

                // Every row gets a 10dp left margin, and only the last row also gets a 10dp right
                // margin. With three items, positions 0 and 1 get the left margin only and
                // position 2 gets both.
                if (position == listOfItem.size - 1) {
                    layoutParams.setMargins(
                        AppUtils.dpToPixels(10f), 0, AppUtils.dpToPixels(10f),
                        0
                    )
                } else {
                    layoutParams.setMargins(AppUtils.dpToPixels(10f), 0, 0, 0)
                }

                // Assigning the params back makes the view lay out again with the new margins.
                rootView?.layoutParams = layoutParams

                // Rows with a null item, title or type keep their margins but skip all content,
                // background and click setup.
                if (feedItem != null && feedItem.title != null && feedItem.type != null) {
                    val feedType = feedItem.type
                    val dateLayout = newsViewHolder.divider
                    val feedTypeText = newsViewHolder.newsOptions
                    val newsImage = newsViewHolder.newsImage
                    val subtitleText = newsViewHolder.feedTime

                    //Date  Image Thumbnail Visibility Logic
                    if (feedType.equals("Event", ignoreCase = true)) {
                        feedTypeText!!.text = context!!.resources.getString(R.string.text_event)
                        dateLayout!!.visibility = View.VISIBLE
                        val newsTime = newsViewHolder.newsTime
                        val newsDate = newsViewHolder.newsVisitCount
                        // The date and time set here from startsAt are overwritten below when a
                        // timezone name is present.
                        if (feedItem.startsAt != null && feedItem.startsAt.length > 0) {
                            newsDate!!.text =
                                AppUtils.formatDate(
                                    context,
                                    feedItem.startsAt,
                                    true
                                )
                            newsTime!!.text =
                                AppUtils.formatTime(feedItem.startsAt, true)
                        }
                        newsImage!!.visibility = View.GONE
                        subtitleText!!.visibility = View.VISIBLE

                        // With a valid timezone name, TimezoneFormatter computes the range text
                        // and the start moment shown in date and time. It uses the item's zone,
                        // the device locale and the user's stored time zone.
                        if (AppUtils.isValidString(feedItem.timezoneName)) {
                            val formatter = TimezoneFormatter(2)
                            val timezoneInfo = formatter.format(
                                feedItem.timezoneIso,
                                context,
                                position,
                                feedItem.timezoneName,
                                feedItem.timezoneOffset.toLong(),
                                feedItem.startsAt,
                                feedItem.endsAt,
                                feedItem.isAllDay,
                                feedItem.isMultiDay,
                                CommonUtils.getCurrentLocale(AppContext.appContext),
                                UserPrefs.getCurrentUserTimeZone().toLong()
                            )
                            subtitleText.text = timezoneInfo.timeRangeText
                            newsDate!!.text =
                                AppUtils.formatEventDate(timezoneInfo.startDateTime)
                            newsTime!!.text =
                                AppUtils.formatEventTime(timezoneInfo.startDateTime)
                        } else {
                            // Order matters here. The combined all-day and multi-day case is
                            // tested first and shows the same start-to-end range as multi-day
                            // alone. Example: isAllDay true with isMultiDay true shows the range,
                            // while isAllDay true alone shows the all day text.
                            if (feedItem.isMultiDay && feedItem.isAllDay) {
                                if (AppUtils.isValidString(feedItem.startsAt)
                                    && AppUtils.isValidString(feedItem.endsAt)
                                ) {
                                    subtitleText.text = DateRangeUtils.joinWithDash(
                                        AppUtils.startOfDay(feedItem.startsAt),
                                        AppUtils.formatUtcDate(
                                            feedItem.endsAt
                                        )
                                    )
                                }
                            } else if (feedItem.isAllDay) {
                                // Only the start is checked here. When any of these validity
                                // checks fails, the subtitle keeps whatever text it already had.
                                if (AppUtils.isValidString(feedItem.startsAt)) {
                                    subtitleText.text =
                                        context.resources.getString(R.string.all_day)
                                }
                            } else if (feedItem.isMultiDay) {
                                if (AppUtils.isValidString(feedItem.startsAt)
                                    && AppUtils.isValidString(feedItem.endsAt)
                                ) {
                                    subtitleText.text = DateRangeUtils.joinWithDash(
                                        AppUtils.startOfDay(feedItem.startsAt),
                                        AppUtils.formatUtcDate(
                                            feedItem.endsAt
                                        )
                                    )
                                }
                            } else {
                                // Both start and end must be valid, though only the start time is
                                // shown.
                                if (AppUtils.isValidString(feedItem.startsAt) && AppUtils.isValidString(
                                        feedItem.endsAt
                                    )
                                ) {
                                    subtitleText.text = AppUtils.formatTimeAmPm(feedItem.startsAt)
                                }
                            }
                        }
                    } else if (feedType.equals("Album", ignoreCase = true)) {
                        feedTypeText!!.text = context!!.resources.getString(R.string.text_album)
                        dateLayout!!.visibility = View.GONE
                        // Site listings show how long ago the album was created; all other
                        // listings name the site the album belongs to.
                        if (feedComingFrom == FeedListingTypes.SITE) {
                            subtitleText!!.text = AppUtils.timeAgo(feedItem.createdAt)
                        } else {
                            val siteText = context.getString(R.string.text_by, feedItem.site.name)
                            subtitleText!!.text = siteText
                        }
                        subtitleText.visibility = View.VISIBLE

                        //Set Image
                        val feedImage = feedItem.imgUrl
                        // A non-empty imgUrl loads the picture; otherwise the image view is
                        // hidden. In both cases the icon and the main photo background are shown.
                        if (feedImage != null && feedImage.length > 0) {
                            newsImage!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageIcon!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageBG!!.setBackgroundResource(R.drawable.main_photo_drawable)
                            // The request is filled field by field and then loaded into newsImage
                            // with fit on, a null placeholder and error image, and corner radius
                            // 0. The callback gets the holder and index 0, where pages use 1 and
                            // blog posts use 2.
                            val request = ImageLoadRequest()
                            request.type = 0
                            request.imageView = newsImage
                            request.url = feedImage
                            request.placeholder = null
                            request.error = null
                            request.cornerRadius = 0
                            request.callback = ImageLoadCallback(newsViewHolder, 0)
                            request.fit = true
                            request.load()
                        } else {
                            newsImage!!.visibility = View.GONE
                            newsViewHolder.newsImageIcon!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageBG!!.setBackgroundResource(R.drawable.main_photo_drawable)
                        }
                    } else if (feedType.equals("Page", ignoreCase = true)) {
                        feedTypeText!!.text = context!!.resources.getString(R.string.text_page)
                        dateLayout!!.visibility = View.GONE
                        // Same subtitle rule as albums, but the picture comes from
                        // imgTHUMB720BY480URL and the fallback background is the grey page icon.
                        if (feedComingFrom == FeedListingTypes.SITE) {
                            subtitleText!!.text = AppUtils.timeAgo(feedItem.createdAt)
                        } else {
                            val siteText = context.getString(R.string.text_by, feedItem.site.name)
                            subtitleText!!.text = siteText
                        }
                        subtitleText.visibility = View.VISIBLE
                        //Set Image
                        val feedImage = feedItem.imgTHUMB720BY480URL
                        if (feedImage != null && feedImage.length > 0) {
                            newsImage!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageIcon!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageBG!!.setBackgroundResource(R.drawable.page_icon_grey)
                            val request = ImageLoadRequest()
                            request.type = 0
                            request.imageView = newsImage
                            request.url = feedImage
                            request.placeholder = null
                            request.error = null
                            request.cornerRadius = 0
                            request.callback = ImageLoadCallback(newsViewHolder, 1)
                            request.fit = true
                            request.load()
                        } else {
                            newsImage!!.visibility = View.GONE
                            newsViewHolder.newsImageIcon!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageBG!!.setBackgroundResource(R.drawable.page_icon_grey)
                        }
                    } else if (feedType.equals("blog_post", ignoreCase = true)
                        || feedType.equals("BlogPost", ignoreCase = true)
                    ) {
                        // Both spellings of the blog post type lead here. Blog posts hide the date
                        // layout and always name the author, whatever feedComingFrom is.
                        dateLayout!!.visibility = View.GONE
                        feedTypeText!!.text = context!!.resources.getString(R.string.text_blog_post)

                        val authorText = context.getString(
                            R.string.activity_last_edited_by,
                            feedItem.authoredBy.name
                        )
                        subtitleText!!.text = authorText
                        subtitleText.visibility = View.VISIBLE
                        //Set Image
                        val feedImage = feedItem.imgTHUMB720BY480URL
                        // Same image rule as pages, using the grey blog post icon and callback
                        // index 2.
                        if (feedImage != null && feedImage.length > 0) {
                            newsImage!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageIcon!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageBG!!.setBackgroundResource(R.drawable.blog_post_icon_grey)
                            val request = ImageLoadRequest()
                            request.type = 0
                            request.imageView = newsImage
                            request.url = feedImage
                            request.placeholder = null
                            request.error = null
                            request.cornerRadius = 0
                            request.callback = ImageLoadCallback(newsViewHolder, 2)
                            request.fit = true
                            request.load()
                        } else {
                            newsImage!!.visibility = View.GONE
                            newsViewHolder.newsImageIcon!!.visibility = View.VISIBLE
                            newsViewHolder.newsImageBG!!.setBackgroundResource(R.drawable.blog_post_icon_grey)
                        }
                    }

                    //Feed Title
                    val feedTitle = feedItem.title
                    val newsFeedTitle = newsViewHolder.newsTitle
                    // The outer check already ruled out a null title, so only an empty title hides
                    // the view.
                    if (feedTitle != null && feedTitle.length > 0) {
                        newsFeedTitle!!.visibility = View.VISIBLE
                        newsFeedTitle.text = feedItem.title
                    } else {
                        newsFeedTitle!!.visibility = View.GONE
                    }

                    // context!! needs the feed constructor. The white background and the click
                    // listener are set after the type handling, so they apply to every item that
                    // passed the null check.
                    rootView!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
                    // The listener gets the item and this adapter, with the 11 passed as given.
                    rootView.setOnClickListener(
                        ContentEventClickListener(
                            11,
                            feedItem,
                            this
                        )
                    )
                    // post queues the runnable on the view's UI thread, so it runs after this bind
                    // returns and sees the title text set above.
                    newsFeedTitle?.post(
                        UiActionRunnable(
                            newsViewHolder,
                            25
                        )
                    )
                }
            }
        }
    }

    /**
     * Only valid on a filter adapter, since items is null in feed mode. Entries must match the
     * mode's model type for the casts in onBindViewHolder. selectedIndex is left unchanged, so if
     * it is beyond the new size, no row is drawn checked.
     */
    fun setItems(data: ArrayList<Any>) {
        this.items!!.clear()
        this.items.addAll(data)
        // The whole list is reported changed, so a list that grows or shrinks is shown in full.
        this.notifyDataSetChanged()
    }
}
