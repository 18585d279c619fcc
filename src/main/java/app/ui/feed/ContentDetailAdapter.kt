/*
 * Turns a list of nullable content items into rows inflated from content_item_view.
 * onCreateViewHolder finds each row's child views once and stores them on an ItemViewHolder.
 * onBindViewHolder then fills those views based on the item's type string. Event items show a
 * date, a time and a day or range label, and hide the thumbnail. Album, Page and blog post items
 * show a publish date and a thumbnail taken from the landscape image or the site image. When
 * neither image exists, or loading fails, they fall back to a type-specific background drawable.
 * An item only gets its title, transparent background and click listener once the item, its title
 * and its type are all non-null.
 */
package app.ui.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView



import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.utils.EventDateFormatter
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.content_detail.event.ContentEventClickListener
import com.oblalin.aurora.zeus.utils.AppUtils

import imaging.ThumbnailLoader

import textutil.hasText

import appcontext.AppContextHolder

import content.ContentItem

/**
 * context supplies strings, colors and date formatting for binding. listOfItem is read by adapter
 * position, so its size sets both the row count and which row counts as last. Entries may be null.
 */
class ContentDetailAdapter(
    val context: Context,
    val listOfItem: ArrayList<ContentItem?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Configures a Picasso builder with the shared downloader
        val builder = Picasso.Builder(AppContextHolder.appContext)
        val okhttp = AppUtils.createDownloader()
        builder.downloader(OkHttp3Downloader(okhttp))
        builder.build()
    }

    /**
     * Null entries still count as rows; binding gives them only their margins.
     */
    override fun getItemCount(): Int = listOfItem.size


    /**
     * Work proceeds in layers: margins for every row, then null checks on the item, its title and
     * its type, then one branch per recognised type, then the title, background and click
     * listener. An unrecognised type string skips every type branch but still gets the title,
     * background and listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each branch sets only some views, so a reused holder could keep text, visibility or
        // backgrounds from an earlier item; keeping the holder out of recycling prevents that
        // carry-over.
        holder.setIsRecyclable(false)
        // Cannot fail for holders from onCreateViewHolder, which only creates ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        val item = listOfItem[position]
        val rootLayout = viewHolder.rootLayout
        // Requires rootView to exist and to carry RecyclerView.LayoutParams; a null rootLayout
        // makes this cast throw.
        val layoutParams =
            rootLayout?.layoutParams as RecyclerView.LayoutParams
        // Every row gets a 10dp left margin and only the last row also gets a 10dp right margin.
        // With three items, rows 0 and 1 get (10,0,0,0) and row 2 gets (10,0,10,0), so the list
        // ends with the same gap it has between rows.
        if (position == listOfItem.size - 1) {
            layoutParams.setMargins(AppUtils.dpToPx(10f), 0, AppUtils.dpToPx(10f), 0)
        } else {
            layoutParams.setMargins(AppUtils.dpToPx(10f), 0, 0, 0)
        }
        rootLayout?.layoutParams = layoutParams
        AppUtils.loadDrawable(R.drawable.event_bg, context)
        AppUtils.loadDrawable(R.drawable.page_bg, context)
        AppUtils.loadDrawable(R.drawable.blog_bg, context)
        // A null item or title stops binding here, leaving only the margins set above.
        if (item != null) {
            if (item.title != null) {
                if (item.type != null) {
                    val thumbnailView = viewHolder.thumbnailView
                    // The type check ignores case, so "event" and "EVENT" both take this branch.
                    if (item.type.equals("Event", ignoreCase = true)) {
                        val subtitleView = viewHolder.subtitleView
                        subtitleView?.text = context.resources.getString(R.string.event)
                        val detailsLayout = viewHolder.detailsLayout
                        detailsLayout?.visibility = View.VISIBLE
                        val startDate = item.startsAt
                        // In this branch titleView receives the time, descriptionView receives the
                        // date, and holder.dateView (monthView below) receives the day or range
                        // label.
                        val dayView = viewHolder.titleView
                        val dateView = viewHolder.descriptionView

                        // The date and time are only written when startsAt is neither null nor
                        // empty.
                        if (startDate != null && item.startsAt!!.isNotEmpty()) {
                            dateView?.text = AppUtils.formatDate(context, item.startsAt, true)

                            dayView?.text = AppUtils.formatTime(item.startsAt, true)

                        }
                        // Event rows never show a thumbnail image.
                        thumbnailView?.visibility = View.GONE
                        val monthView = viewHolder.dateView
                        monthView?.visibility = View.VISIBLE

                        // With a timezone name, the date and time written above are replaced by
                        // values derived from standardizedEvent.startsAt, and the label comes from
                        // its displayDate. If displayDate is empty or standardizedEvent is null,
                        // nothing here is overwritten and no label is set. The flag-based branches
                        // below are used only when there is no timezone name.
                        if (AppUtils.isNotEmpty(item.timezoneName)){
                            if (item.standardizedEvent != null && AppUtils.isNotEmpty(item.standardizedEvent!!.displayDate)) {
                                val startData = item.standardizedEvent!!.displayDate
                                monthView?.text = startData
                                val start_time = item.standardizedEvent!!.startsAt
                                dateView?.text = AppUtils.toDisplayDate(start_time)
                                dayView?.text = AppUtils.toDisplayTime(start_time)
                            }
                        }
                        else{
                            // The combined case must be tested first, because each flag alone
                            // would also match a later branch. With isMultiDay and isAllDay both
                            // true, the label is a dash-joined start/end range. With only isAllDay
                            // true, it is the all_day string. With only isMultiDay true, it is
                            // again a range.
                            if (item.isMultiDay && item.isAllDay) { //checking for All-Day & Multi-Day event
                                if (AppUtils.isNotEmpty(item.startsAt) && AppUtils.isNotEmpty(item.endsAt))
                                    monthView?.text = TimeUtils.joinWithDash(AppUtils.formatStartDay(item.startsAt), AppUtils.formatEndDay(item.endsAt))
                            } else if (item.isAllDay) { //checking all-day
                                if (AppUtils.isNotEmpty(item.startsAt))
                                    monthView?.text = context.resources.getString(R.string.all_day)
                            } else if (item.isMultiDay) { //checking multi-day
                                if (AppUtils.isNotEmpty(item.startsAt) && AppUtils.isNotEmpty(item.endsAt))
                                    monthView?.text =
                                        TimeUtils.joinWithDash(AppUtils.formatStartDay(item.startsAt), AppUtils.formatEndDay(item.endsAt))
                            } else { //checking single day
                                // The single-day label needs both startsAt and endsAt to be
                                // present, even though only startsAt is formatted.
                                if (AppUtils.isNotEmpty(item.startsAt) && AppUtils.isNotEmpty(item.endsAt)) {
                                    monthView?.text =
                                        AppUtils.formatSingleDay(item.startsAt)
                                }
                            }
                        }
                    } else if (item.type.equals("Album", ignoreCase = true)) {
                        // Album rows hide the event details and show the publish date in
                        // holder.dateView.
                        val subtitleView = viewHolder.subtitleView
                        subtitleView?.text = context.resources.getString(R.string.album)
                        val detailsLayout = viewHolder.detailsLayout
                        detailsLayout?.visibility = View.GONE

                        val dateView = viewHolder.dateView
                        dateView?.text = EventDateFormatter(2).format(context, item.publishAt)
                        dateView?.visibility = View.VISIBLE

                        // The landscape image wins; the site image is the fallback. For example,
                        // an empty imgLandscape with a non-empty site.img uses site.img, and if
                        // both are empty the image is null and the no-image path below runs.
                        val image =
                            if (item.imgLandscape.hasText()) {
                                item.imgLandscape
                            }
                            else if (item.site?.img.hasText()) {
                                item.site?.img
                            }
                            else{
                                null
                            }

                        if (image.hasText()) {
                            thumbnailView?.visibility = View.VISIBLE
                            val contentView = viewHolder.frameContainer
                            contentView?.visibility = View.VISIBLE
                            val iconView = viewHolder.iconView
                            iconView?.setBackgroundResource(R.drawable.event_bg)
                            // The loader gets no placeholder or error resource (both 0) and crops
                            // the image to fit the thumbnail view. Its callback decides the final
                            // backgrounds.
                            ThumbnailLoader().apply {
                                placeholderRes = 0
                                imageView = thumbnailView
                                contentUrl = image
                                requestOptions = null
                                tag = null
                                errorRes = 0
                                callback = object : ThumbnailLoader.Callback {
                                    // After a successful load, the thumbnail's existing background
                                    // is cleared and replaced by resource_thumbnail_bg.
                                    override fun onSuccess() {
                                        viewHolder.thumbnailView?.background = null
                                        viewHolder.thumbnailView?.setBackgroundResource(
                                            R.drawable.resource_thumbnail_bg
                                        )
                                    }

                                    // A failed load hides the thumbnail and paints both the frame
                                    // and the icon with the album background, matching the
                                    // no-image look.
                                    override fun onError() {
                                        viewHolder.thumbnailView?.visibility = View.GONE
                                        viewHolder.frameContainer?.setBackgroundResource(R.drawable.event_bg)
                                        viewHolder.iconView?.setBackgroundResource(R.drawable.event_bg)
                                    }
                                }
                                cropToFit = true
                            }.load()

                        } else {
                            // Without an image, the frame stays visible and only the icon gets the
                            // album background.
                            thumbnailView?.visibility = View.GONE
                            val contentView = viewHolder.frameContainer
                            contentView?.visibility = View.VISIBLE
                            val iconView = viewHolder.iconView
                            iconView?.setBackgroundResource(R.drawable.event_bg)

                        }
                    } else if (item.type.equals("Page", ignoreCase = true)) {
                        // Page rows follow the same steps as Album rows, using the page string and
                        // page_bg in place of the album values.
                        val subtitleView = viewHolder.subtitleView
                        subtitleView?.text = context.resources.getString(R.string.page)
                        val detailsLayout = viewHolder.detailsLayout
                        detailsLayout?.visibility = View.GONE

                        val dateView = viewHolder.dateView
                        dateView?.text = EventDateFormatter(2).format(context, item.publishAt)
                        dateView?.visibility = View.VISIBLE

                        val image =
                            if (item.imgLandscape.hasText()) {
                                item.imgLandscape
                            }
                            else if (item.site?.img.hasText()) {
                                item.site?.img
                            }
                            else{
                                null
                            }

                        // Uses the same landscape-then-site image choice as the Album branch.
                        if (image.hasText()
                        ) {
                            thumbnailView?.visibility = View.VISIBLE
                            val contentView = viewHolder.frameContainer
                            contentView?.visibility = View.VISIBLE
                            val iconView = viewHolder.iconView
                            iconView?.setBackgroundResource(R.drawable.page_bg)
                            ThumbnailLoader().apply {
                                placeholderRes = 0
                                imageView = thumbnailView
                                contentUrl = image
                                requestOptions = null
                                tag = null
                                errorRes = 0
                                // On success the thumbnail gets resource_thumbnail_bg; on error it
                                // is hidden and page_bg covers both the frame and the icon.
                                callback = object : ThumbnailLoader.Callback {
                                    override fun onSuccess() {
                                        viewHolder.thumbnailView?.background = null
                                        viewHolder.thumbnailView?.setBackgroundResource(
                                            R.drawable.resource_thumbnail_bg
                                        )
                                    }

                                    override fun onError() {
                                        viewHolder.thumbnailView?.visibility = View.GONE
                                        viewHolder.frameContainer?.setBackgroundResource(R.drawable.page_bg)
                                        viewHolder.iconView?.setBackgroundResource(R.drawable.page_bg)
                                    }
                                }
                                cropToFit = true
                            }.load()

                        } else {
                            // Without an image, only the icon receives page_bg; the frame
                            // background is not set here.
                            thumbnailView?.visibility = View.GONE
                            val contentView = viewHolder.frameContainer
                            contentView?.visibility = View.VISIBLE
                            val iconView = viewHolder.iconView
                            iconView?.setBackgroundResource(R.drawable.page_bg)

                        }

                    } else if (item.type.equals("blog_post", ignoreCase = true) || item.type.equals(
                            "BlogPost",
                            ignoreCase = true
                        )
                    ) {
                        // Reached when the type is blog_post or BlogPost in any letter case. From
                        // here on it mirrors the Page branch, using the blog_post string and
                        // blog_bg.
                        val detailsLayout = viewHolder.detailsLayout
                        detailsLayout?.visibility = View.GONE
                        val subtitleView = viewHolder.subtitleView
                        subtitleView?.text = context.resources.getString(R.string.blog_post)

                        val dateView = viewHolder.dateView
                        dateView?.text = EventDateFormatter(2).format(context, item.publishAt)
                        dateView?.visibility = View.VISIBLE

                        // Same choice as before: landscape image first, then the site image, else
                        // null.
                        val image =
                            if (item.imgLandscape.hasText()) item.imgLandscape
                            else if (item.site?.img.hasText())  item.site?.img
                            else  null

                        if (image.hasText()) {

                            thumbnailView?.visibility = View.VISIBLE
                            val contentView = viewHolder.frameContainer
                            contentView?.visibility = View.VISIBLE
                            val iconView = viewHolder.iconView
                            iconView?.setBackgroundResource(R.drawable.blog_bg)
                            ThumbnailLoader().apply {
                                placeholderRes = 0
                                imageView = thumbnailView
                                contentUrl = image
                                requestOptions = null
                                tag = null
                                errorRes = 0
                                callback = object : ThumbnailLoader.Callback {
                                    override fun onSuccess() {
                                        viewHolder.thumbnailView?.background = null
                                        viewHolder.thumbnailView?.setBackgroundResource(
                                            R.drawable.resource_thumbnail_bg
                                        )
                                    }

                                    // A failed load hides the thumbnail and falls back to blog_bg
                                    // on both the frame and the icon.
                                    override fun onError() {
                                        viewHolder.thumbnailView?.visibility = View.GONE
                                        viewHolder.frameContainer?.setBackgroundResource(R.drawable.blog_bg)
                                        viewHolder.iconView?.setBackgroundResource(R.drawable.blog_bg)
                                    }
                                }
                                cropToFit = true
                            }.load()

                        } else {
                            // Without an image, the thumbnail is hidden and the icon shows
                            // blog_bg.
                            thumbnailView?.visibility = View.GONE
                            val contentView = viewHolder.frameContainer
                            contentView?.visibility = View.VISIBLE
                            val iconView = viewHolder.iconView
                            iconView?.setBackgroundResource(R.drawable.blog_bg)

                        }

                    }

                    // The title was checked non-null above, so only emptiness decides the outcome:
                    // an empty title hides nameView, and any other title is shown in it.
                    val name = item.title
                    val nameView = viewHolder.nameView
                    if (name != null && name.isNotEmpty()) {
                        nameView?.visibility = View.VISIBLE
                        nameView?.text = item.title
                    } else {
                        nameView?.visibility = View.GONE
                    }
                    // Applied to every row that reaches this point, whatever its type string.
                    rootLayout?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                    // A click anywhere on the row goes to ContentEventClickListener, which
                    // receives the bound item and this adapter.
                    rootLayout?.setOnClickListener(
                        ContentEventClickListener(
                            2,
                            item, this
                        )
                    )
                }
            }
        }
    }

    /**
     * The view type is ignored, so every row uses content_item_view. The view is inflated without
     * attaching to parent because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.content_item_view, parent, false)

        val holder = ItemViewHolder(view)
        view.findViewById<LinearLayout>(R.id.content_item_main)
        view.findViewById<FrameLayout>(R.id.thumbnailFrameLayout)
        view.findViewById<TextView>(R.id.previewIcon)
        // The field names differ from the view ids. nameView, which shows the item title, is
        // thumbnailInitialsTextView. subtitleView, which shows the type label, is agendaTextView.
        // dateView, which shows the event label or publish date, is thumbnailTextTextView.
        holder.nameView = view.findViewById<TextView>(R.id.thumbnailInitialsTextView)
        holder.nameView = view.findViewById<TextView>(R.id.thumbnailInitialsTextView)
        holder.titleView = view.findViewById<TextView>(R.id.titleTextView)
        holder.descriptionView = view.findViewById<TextView>(R.id.subTitleTextView)
        holder.thumbnailView = view.findViewById<ImageView>(R.id.thumbnailImageView)
        holder.iconView = view.findViewById<ImageView>(R.id.iconImageView)
        holder.frameContainer = view.findViewById<FrameLayout>(R.id.thumbnailFrameContainer)
        holder.subtitleView = view.findViewById<TextView>(R.id.agendaTextView)
        holder.dateView = view.findViewById<TextView>(R.id.thumbnailTextTextView)
        holder.detailsLayout = view.findViewById<LinearLayout>(R.id.detailsLayout)
        // onBindViewHolder casts this view's layout params, so the layout must provide rootView.
        holder.rootLayout = view.findViewById<RelativeLayout>(R.id.rootView)
        return holder
    }

}
