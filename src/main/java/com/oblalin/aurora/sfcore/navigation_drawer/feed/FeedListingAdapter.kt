/*
 * Binds a list of feed items into cards, one card layout per item, and chooses what each card
 * shows from the text type of the item's postedOn: Event, Album, Page, or blog post.
 * onCreateViewHolder inflates the card and stores its child views in a FeedItemViewHolder.
 * onBindViewHolder then fills those views from the item: label, subtitle, date block, thumbnail
 * and overlay icon. Thumbnails load through loadImage, which sends an ImageRequest carrying a
 * FeedImageCallback tagged with a number for the branch that started it. Items whose postedOn,
 * title or type is null get only their margins.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import appcontext.AppContextHolder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.common_models.feed.EventDetailDateModel
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.model.common_models.feed.PostedOn
import com.oblalin.aurora.commons.utils.EventDateFormatter
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.utils.AppUtils
import config.AppConfig
import content.ContentDocumentUtils
import imageloader.ImageRequest
import app.ui.holder.PostClickListener
import com.oblalin.aurora.commons.utils.CommonUtils
import events.EventStandardViewModel

/**
 * Items are read by position and never copied or changed here; context supplies strings, colours
 * and date formatting, and feedComingFrom decides whether album and page subtitles show a creation
 * time or a site name.
 */
class FeedListingAdapter(
    eventStandardViewModel: EventStandardViewModel,
    private val feedComingFrom: FeedListingTypes,
    private val items: List<ListOfItem>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        val picassoBuilder = Picasso.Builder(AppContextHolder.appContext)
        picassoBuilder.downloader(OkHttp3Downloader(AppUtils.getHttpClient()))
        picassoBuilder.build()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Runs the branches in order: margins, then type-specific content, then the title, background,
     * click listener and a posted UI action that every item with a postedOn, title and type gets.
     * An unknown type skips the type branches but still reaches that common tail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type branches set only some views; for example the Event branch never touches
        // overlayLayout. Keeping each holder out of the recycle pool stops views set for one item
        // from showing on another.
        holder.setIsRecyclable(false)
        // The cast holds because onCreateViewHolder only ever creates FeedItemViewHolder.
        val itemHolder = holder as FeedItemViewHolder
        val item = items[position]
        val postedOn: PostedOn? = item.postedOn
        // Needs root_layout in the inflated layout, because casting a null layoutParams to a
        // non-null type throws.
        val params = itemHolder.rootLayout?.layoutParams as RecyclerView.LayoutParams
        // The last item also gets a right margin.
        if (position == items.size - 1) {
            params.setMargins(AppUtils.dpToPx(10f), 0, AppUtils.dpToPx(10f), 0)
        } else {
            params.setMargins(AppUtils.dpToPx(10f), 0, 0, 0)
        }
        itemHolder.rootLayout?.layoutParams = params
        // Items missing any of these three fields are left without content or a click listener.
        if (postedOn != null && postedOn.title != null && postedOn.type != null) {
            // Type matching ignores case, so "EVENT" and "event" both take this branch.
            if (postedOn.type.equals("Event", ignoreCase = true)) {
                itemHolder.typeLabel!!.text = context.resources.getString(R.string.event_card_label)
                itemHolder.dateLayout!!.visibility = View.VISIBLE
                // When startsAt is empty the date block stays visible with whatever text the
                // layout already holds.
                if (postedOn.startsAt != null && postedOn.startsAt.isNotEmpty()) {
                    itemHolder.timeText!!.text = AppUtils.formatTime(
                        context,
                        postedOn.startsAt,
                        true
                    )
                    itemHolder.dateText!!.text = AppUtils.formatDate(postedOn.startsAt, true)
                }
                itemHolder.thumbnail!!.visibility = View.GONE
                itemHolder.subtitle!!.visibility = View.VISIBLE
                // This timezone path replaces the time and day set just above with values built
                // from the date model; its subtitle is the model's startDate.
                if (AppUtils.hasText(postedOn.timezoneName)) {
                    //Set date according to the timezone.
                    val eventDateFormatter = EventDateFormatter(1)
                    val eventDetailDateModel: EventDetailDateModel = eventDateFormatter.buildDateModel(
                        postedOn.timezoneIso,
                        context,
                        position,
                        postedOn.timezoneName,
                        postedOn.timezoneOffset.toLong(),
                        postedOn.startsAt,
                        postedOn.endsAt,
                        postedOn.isAllDay,
                        postedOn.isMultiDay,
                        CommonUtils.getLocale(AppContextHolder.appContext),
                        AppConfig.getCurrentUserTimeZone().toLong()
                    )
                    itemHolder.subtitle!!.text =eventDetailDateModel.startDate
                    itemHolder.timeText!!.text=AppUtils.formatClockTime(eventDetailDateModel.monthDate)
                    itemHolder.dateText!!.text=AppUtils.formatDayNumber(eventDetailDateModel.monthDate)
                }
                else if (postedOn.isMultiDay && postedOn.isAllDay) {
                    if (AppUtils.hasText(postedOn.startsAt) && AppUtils.hasText(postedOn.endsAt)) {
                        itemHolder.subtitle!!.text = TimeUtils.joinWithDash(
                            AppUtils.formatStartDate(postedOn.startsAt),
                            AppUtils.formatEndDate(postedOn.endsAt)
                        )
                    }
                } else if (postedOn.isAllDay) {
                    if (AppUtils.hasText(postedOn.startsAt)) {
                        itemHolder.subtitle!!.text = context.resources.getString(R.string.all_day)
                    }
                } else if (postedOn.isMultiDay) {
                    // Timed multi-day events use the same start–end range as the all-day multi-day
                    // branch.
                    if (AppUtils.hasText(postedOn.startsAt) && AppUtils.hasText(postedOn.endsAt)) {
                        itemHolder.subtitle!!.text = TimeUtils.joinWithDash(
                            AppUtils.formatStartDate(postedOn.startsAt),
                            AppUtils.formatEndDate(postedOn.endsAt)
                        )
                    }
                } else {
                    // Shows only the start date, but the subtitle stays unset unless both startsAt
                    // and endsAt have text.
                    if (AppUtils.hasText(postedOn.startsAt) && AppUtils.hasText(postedOn.endsAt)) {
                        itemHolder.subtitle!!.text = AppUtils.formatSingleDate(postedOn.startsAt)
                    }
                }
            } else if (postedOn.type.equals("Album", ignoreCase = true)) {
                itemHolder.typeLabel!!.text = context.resources.getString(R.string.album_card_label)
                itemHolder.dateLayout!!.visibility = View.GONE
                // In a SITE listing the subtitle shows the creation time; anywhere else it shows
                // the site name, which requires postedOn.site to be non-null.
                if (feedComingFrom === FeedListingTypes.SITE) {
                    itemHolder.subtitle!!.text = AppUtils.formatCreatedAt(
                        context,
                        postedOn.createdAt,
                        "",
                        true
                    )
                } else {
                    itemHolder.subtitle!!.text =
                        context.getString(R.string.site_hint) + " " + postedOn.site!!.name
                }
                itemHolder.subtitle!!.visibility = View.VISIBLE
                // The overlay and album icon appear with or without a photo; only the thumbnail
                // view and the image load depend on imgUrl. The callback is tagged 0.
                if (postedOn.imgUrl != null && postedOn.imgUrl.isNotEmpty()) {
                    itemHolder.thumbnail!!.visibility = View.VISIBLE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_album)
                    loadImage(itemHolder.thumbnail!!,
                        AppUtils.buildImageUrl(postedOn.imgUrl),
                        FeedImageCallback(itemHolder, 0))
                } else {
                    itemHolder.thumbnail!!.visibility = View.GONE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_album)
                }
            } else if (postedOn.type.equals("Page", ignoreCase = true)) {
                itemHolder.typeLabel!!.text = context.resources.getString(R.string.page_card_label)
                itemHolder.dateLayout!!.visibility = View.GONE
                // The subtitle follows the same SITE-or-site-name rule as albums.
                if (feedComingFrom === FeedListingTypes.SITE) {
                    itemHolder.subtitle!!.text = AppUtils.formatCreatedAt(
                        context,
                        postedOn.createdAt,
                        "",
                        true
                    )
                } else {
                    itemHolder.subtitle!!.text =
                        context.getString(R.string.site_hint) + " " + postedOn.site!!.name
                }
                itemHolder.subtitle!!.visibility = View.VISIBLE
                // Images are tried in this order: the 720x480 thumbnail URL (callback 1), then the
                // site's content document image (callback 2), then none. Reaching the second test
                // requires postedOn.site to be non-null.
                if (postedOn.imgTHUMB720BY480URL != null && postedOn.imgTHUMB720BY480URL.isNotEmpty()) {
                    itemHolder.thumbnail!!.visibility = View.VISIBLE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_interests)
                    loadImage(itemHolder.thumbnail!!,
                        AppUtils.buildImageUrl(postedOn.imgTHUMB720BY480URL),
                        FeedImageCallback(itemHolder, 1))
                } else if (ContentDocumentUtils.isValidDocumentId(postedOn.site!!.imgContentDocumentId)) {
                    itemHolder.thumbnail!!.visibility = View.VISIBLE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_interests)
                    loadImage(itemHolder.thumbnail!!,
                        AppUtils.buildImageUrl(
                            AppUtils.buildDocumentUrl(
                                postedOn.site!!.imgContentDocumentId
                            )
                        ),
                        FeedImageCallback(itemHolder, 2))
                } else {
                    itemHolder.thumbnail!!.visibility = View.GONE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_interests)
                }
            } else if (postedOn.type.equals("blog_post", ignoreCase = true)
                || postedOn.type.equals("BlogPost", ignoreCase = true)
            ) {
                itemHolder.dateLayout!!.visibility = View.GONE
                itemHolder.typeLabel!!.text = context.resources.getString(R.string.blog_card_label)
                itemHolder.subtitle!!.text = context.getString(
                    R.string.author_string_format,
                    postedOn.authoredBy!!.name
                )
                itemHolder.subtitle!!.visibility = View.VISIBLE
                // As with pages, the overlay shows the blog icon whether or not a thumbnail loads;
                // an image request is made only when the thumbnail URL is non-empty, with callback
                // 3.
                if (postedOn.imgTHUMB720BY480URL != null && postedOn.imgTHUMB720BY480URL.isNotEmpty()) {
                    itemHolder.thumbnail!!.visibility = View.VISIBLE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_blog)
                    loadImage(itemHolder.thumbnail!!,
                        AppUtils.buildImageUrl(postedOn.imgTHUMB720BY480URL),
                        FeedImageCallback(itemHolder, 3))
                } else {
                    itemHolder.thumbnail!!.visibility = View.GONE
                    itemHolder.overlayLayout!!.visibility = View.VISIBLE
                    itemHolder.backgroundView!!.setBackgroundResource(R.drawable.ic_blog)
                }
            }
            // The outer check already rules out null, so only an empty title reaches the else and
            // hides the title view.
            if (postedOn.title != null && postedOn.title.isNotEmpty()) {
                itemHolder.titleText!!.visibility = View.VISIBLE
                itemHolder.titleText!!.text = postedOn.title
            } else {
                itemHolder.titleText!!.visibility = View.GONE
            }
            itemHolder.rootLayout!!
                .setBackgroundColor(ContextCompat.getColor(context, R.color.font_secondary_background))
            // The listener receives this item's postedOn and this adapter.
            itemHolder.rootLayout!!
                .setOnClickListener(PostClickListener(9, postedOn, this))
            // Posting queues the runnable on the UI thread, so it runs after this bind returns and
            // after the title text set above.
            itemHolder.titleText?.post(UiActionRunnable(itemHolder, 10))
        }
    }

    /**
     * Loads with no placeholder and no error image, so the view stays blank until the load ends;
     * success or failure goes to the FeedImageCallback built by the caller.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String?, callback: FeedImageCallback) {
        val imageRequest = ImageRequest()
        imageRequest.placeholderResId = 0
        imageRequest.imageView = imageView
        imageRequest.imageUrl = imageUrl
        imageRequest.placeholderDrawable = null
        imageRequest.errorDrawable = null
        imageRequest.errorResId = 0
        imageRequest.callback = callback
        imageRequest.fit = true
        imageRequest.load()
    }

    /**
     * Every position uses the same layout, so viewType is ignored. The parent is passed with
     * attachToRoot false: the XML layout params apply, and RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feed_item_layout_new, parent, false)
        val viewHolder = FeedItemViewHolder(view)
        val subTextLayout = view.findViewById<LinearLayout>(R.id.sub_text_layout)
        val overlayFrame = view.findViewById<FrameLayout>(R.id.overlay_frame)
        val typeOfPost = view.findViewById<TextView>(R.id.type_of_post)
        // Each lookup below fills a holder field that onBindViewHolder later reads, often with !!,
        // so each id must exist in feed_item_layout_new.
        viewHolder.titleText = view.findViewById(R.id.label_title)
        viewHolder.dateText = view.findViewById(R.id.day)
        viewHolder.timeText = view.findViewById(R.id.time_am_pm)
        viewHolder.thumbnail = view.findViewById(R.id.iv)
        viewHolder.backgroundView = view.findViewById(R.id.background_view)
        viewHolder.overlayLayout = view.findViewById(R.id.label_overlay)
        viewHolder.typeLabel = view.findViewById(R.id.label_type)
        viewHolder.subtitle = view.findViewById(R.id.subtitle)
        viewHolder.dateLayout = view.findViewById(R.id.date_layout)
        viewHolder.rootLayout = view.findViewById(R.id.root_layout)
        return viewHolder
    }
}
