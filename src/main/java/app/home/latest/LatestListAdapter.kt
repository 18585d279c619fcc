/*
 * Fills a RecyclerView with Latest content cards and loading rows, where a null entry in items
 * becomes an indeterminate progress row. setData swaps the whole list and redraws every row, after
 * which RecyclerView asks getItemViewType, onCreateViewHolder and onBindViewHolder for each
 * position. A card is bound in stages that overwrite each other: the date line, then optional
 * excerpt and author details, then a branch for Event, Album, Page or blog post setting label,
 * date cells and image, then title, click listener, background and follow button. Event rows
 * lacking a standardized schedule pass their data and position to the view model.
 */
package app.home.latest

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ImageLoadCallback
import config.AppConfig
import content.ContentDocumentUtils
import app.image.ImageRequest
import app.inflate.ViewUtils
import listeners.SiteFollowClickListener
import com.oblalin.aurora.commons.utils.CommonUtils
import app.ui.binding2.EventItemBinding
import app.ui.binding2.LatestItemBinding
import events.EventStandardViewModel
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.utils.AppUtils
import java.util.Locale

/**
 * Both constructor values are kept as properties: the view model receives event schedule requests
 * and the context resolves strings, colors and image clients while binding.
 */
class LatestListAdapter(val viewModel: EventStandardViewModel, val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * Backing list for every row; a null entry stands for a loading row rather than content, so
     * the list may mix both kinds.
     */
    val items = ArrayList<Latest?>()
    var isLoading: Boolean = false
    var selectedPosition: Int = -1

    /**
     * Null loading entries count too, since each is drawn as a progress row.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the null check decides the row kind: for example items = [a, null] gives view types
        // 1 then 2, so a trailing null shows a spinner after the last card.
        return if (items[position] != null) ITEM__LATEST else ITEM_PROGRESS

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than ITEM__LATEST falls through to the progress row inflation below.
        if (viewType == ITEM__LATEST) {
            // The cast needs latest_item to yield a LatestItemBinding; any other binding type
            // makes it throw ClassCastException.
            val binding = ViewUtils.inflateBinding(parent, R.layout.latest_item, parent, false, null) as LatestItemBinding
            return LatestCardViewHolder(binding)
        }
        // Progress rows use the event_item layout, whose binding supplies the progressBar shown in
        // onBindViewHolder.
        val binding = ViewUtils.inflateBinding(parent, R.layout.event_item, parent, false, null) as EventItemBinding
        return ProgressViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the holder's own view type, and each branch still checks the holder class
        // before touching its binding.
        when (holder.itemViewType ) {
            ITEM__LATEST -> {
                if (holder is LatestCardViewHolder) {
                    val latestItem = items[position]
                    // Rows whose item lacks a title or type are skipped entirely, so none of the
                    // card views below are touched for them.
                    if (latestItem != null && latestItem.title != null && latestItem.type != null) {

                        // First pass at the date line: shown with the formatted publish date when
                        // publishAt is non-empty, hidden when it is empty or null; the extended
                        // card and Event steps below may overwrite it.
                        latestItem.publishAt?.let {
                            if (it.isNotEmpty()) {
                                holder.binding.tvDate.visibility = View.VISIBLE
                                holder.binding.tvDate.text = AppUtils.formatPublishDate(context, latestItem.publishAt, latestItem.modifiedAt, true);
                            } else {
                                holder.binding.tvDate.visibility = View.GONE
                            }
                        } ?: run {
                            holder.binding.tvDate.visibility = View.GONE
                        }

                        // Extended cards add the excerpt and, when an author name exists, replace
                        // the plain date with the author_date string built from the name and the
                        // same formatted date.
                        if (AppUtils.isExtendedCardEnabled()) {

                            if (AppUtils.isNotEmpty(latestItem.excerpt)) {
                                // tvExcerpt is nullable in the binding, so these safe calls do
                                // nothing when the layout has no excerpt view.
                                holder.binding.tvExcerpt?.apply {
                                    visibility = View.VISIBLE
                                }
                                holder.binding.tvExcerpt?.text = latestItem.excerpt

                            } else {
                                holder.binding.tvExcerpt?.apply {
                                    visibility = View.GONE
                                }
                            }

                            // Without an author name the date set in the first pass stays as it
                            // is.
                            if (AppUtils.isNotEmpty(latestItem.authorName)) {
                                latestItem.publishAt?.let {
                                    if (it.isNotEmpty()) {
                                        holder.binding.tvDate.visibility = View.VISIBLE
                                        holder.binding.tvDate.text = context.getString(
                                                        R.string.author_date, latestItem.authorName,
                                                        AppUtils.formatPublishDate(context, latestItem.publishAt, latestItem.modifiedAt, true))
                                    } else {
                                        holder.binding.tvDate.visibility = View.GONE
                                    }
                                } ?: run {
                                    holder.binding.tvDate.visibility = View.GONE
                                }

                            }
                        }

                        /*
                        * check for type then set icon and imageUrl
                        * */

                        if (latestItem.type.equals("Event", true)) {

                            // Event cards show the month and day cells instead of an image; the
                            // content image and the date line are hidden here, and the date line
                            // only comes back when a standardized schedule exists. Type matching
                            // ignores case, so "EVENT" also takes this branch.
                            holder.binding.tvContentType.text = context.getString(R.string.supported_type_event).uppercase(Locale.getDefault())
                            holder.binding.eventDateLayout.visibility = View.VISIBLE
                            // Month and day cells are cleared when startsAt is null or empty.
                            if (latestItem.startsAt != null && latestItem.startsAt!!.isNotEmpty()) {
                                // Both cells are filled from startsAt first; a standardized
                                // schedule further down replaces them when present.
                                holder.binding.tvEventMonth.text = AppUtils.formatEventStart(this.context, latestItem.startsAt, true)
                                holder.binding.tvEventDay.text = AppUtils.formatEventDay(latestItem.startsAt, true)
                            } else {
                                holder.binding.tvEventMonth.text = ""
                                holder.binding.tvEventDay.text = ""
                            }
                            holder.binding.ivContentImage.visibility = View.GONE
                            holder.binding.tvDate.visibility=View.GONE
                            // Schedule handling only runs when the item has a timezone name;
                            // otherwise the startsAt based cells stay as set above.
                            if (AppUtils.isNotEmpty(latestItem.timezoneName)) {
                                if (latestItem.standardizedEvent != null && AppUtils.isNotEmpty(latestItem.standardizedEvent?.startDate)) {
                                    // A ready standardized event supplies the date line text and
                                    // the month and day cells from its monthDate, and tvDate's tag
                                    // is set to the format_mmm_dd_yyyy string.
                                    holder.binding.tvDate.visibility=View.VISIBLE
                                    holder.binding.tvDate.text = latestItem.standardizedEvent?.startDate
                                    holder.binding.tvDate.tag=context.getString(R.string.format_mmm_dd_yyyy)
                                    holder.binding.tvEventMonth.text = AppUtils.formatMonth(latestItem.standardizedEvent?.monthDate)
                                    holder.binding.tvEventDay.text = AppUtils.formatDay(latestItem.standardizedEvent?.monthDate)
                                } else {
                                    // Without a usable standardized start date, the timezone
                                    // values, start, end, all-day and multi-day flags, the locale
                                    // from CommonUtils and AppConfig's current user time zone go
                                    // to the view model with this row's position. The non-null
                                    // assertions throw if timezoneIso, timezoneName, startsAt or
                                    // endsAt is null. Each bind of the row repeats the call until
                                    // the item carries a standardized start date.
                                    viewModel.updateEventSchedule(
                                            latestItem.timezoneIso!!,
                                            this.context,
                                            position,
                                            latestItem.timezoneName!!,
                                            latestItem.timezoneOffset.toLong(),
                                            latestItem.startsAt!!,
                                            latestItem.endsAt!!,
                                            latestItem.isAllDay,
                                            latestItem.isMultiDay,
                                            CommonUtils.getLocale(context),
                                            AppConfig.getCurrentUserTimeZone().toLong())
                                }

                            }

                        }
                        else if (latestItem.type.equals("Album", true)) {

                            // Album cards hide the date cells and always show the image area with
                            // the album placeholder icon; the network image is requested only when
                            // imgUrl is non-empty.
                            holder.binding.tvContentType.text = context.getString(R.string.supported_type_album).uppercase(Locale.getDefault())
                            holder.binding.eventDateLayout.visibility = View.GONE
                            if (latestItem.imgUrl != null && latestItem.imgUrl!!.isNotEmpty()) {
                                holder.binding.ivContentImage.visibility = View.VISIBLE
                                holder.binding.imageLayout.visibility = View.VISIBLE
                                holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_album_no_image)
                                holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_album_no_image)
                                // The raw URL goes through AppUtils.toImageUrl, and the request
                                // uses the image client from AppUtils with caching on; the
                                // callback receives this holder plus a constant that differs per
                                // branch.
                                var finalUrl = AppUtils.toImageUrl(latestItem.imgUrl)
                                val finalImageCall = AppUtils.getImageClient(context)
                                val imageLoadCallback = ImageLoadCallback(holder, 4)

                                val imageRequest = ImageRequest()
                                imageRequest.flags = 0
                                imageRequest.target = holder.binding.ivContentImage
                                imageRequest.url = finalUrl
                                imageRequest.client = finalImageCall
                                imageRequest.extras = null
                                imageRequest.options = 0
                                imageRequest.listener = imageLoadCallback
                                imageRequest.cache = true
                                imageRequest.load()

                            } else {
                                // Without an image URL only the placeholder icon shows, and hiding
                                // the content image keeps a recycled holder from showing another
                                // row's picture.
                                holder.binding.ivContentImage.visibility = View.GONE
                                holder.binding.imageLayout.visibility = View.VISIBLE
                                holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_album_no_image)
                                holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_album_no_image)
                            }


                        } else if (latestItem.type.equals("Page", true)) {

                            // Page cards try three image sources in order: the landscape image
                            // URL, then the site's content document, then the page placeholder
                            // icon alone.
                            holder.binding.tvContentType.text = context.getString(R.string.supported_type_page).uppercase(Locale.getDefault())
                            holder.binding.eventDateLayout.visibility = View.GONE
                            if (latestItem.imgLandscapeUrl != null && latestItem.imgLandscapeUrl!!.isNotEmpty()) {
                                holder.binding.ivContentImage.visibility = View.VISIBLE
                                holder.binding.imageLayout.visibility = View.VISIBLE
                                holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_page_no_image)
                                holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_page_no_image)
                                var finalUrl = AppUtils.toImageUrl(latestItem.imgLandscapeUrl)
                                val imageLoadCallback = ImageLoadCallback(holder, 5)
                                val finalImageCall = AppUtils.getImageClient(context)
                                val imageRequest = ImageRequest()
                                imageRequest.flags = 0
                                imageRequest.target = holder.binding.ivContentImage
                                imageRequest.url = finalUrl
                                imageRequest.client = finalImageCall
                                imageRequest.extras = null
                                imageRequest.options = 0
                                imageRequest.listener = imageLoadCallback
                                imageRequest.cache = true
                                imageRequest.load()

                            } else {

                                // A null site passes null to isValidDocumentId, which then decides
                                // whether the site image path is taken.
                                if (ContentDocumentUtils.isValidDocumentId(latestItem.site?.imgContentDocumentId )) {
                                    holder.binding.ivContentImage.visibility = View.VISIBLE
                                    holder.binding.imageLayout.visibility = View.VISIBLE
                                    holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                    AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_page_no_image)
                                    holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_page_no_image)
                                    // The document id is first turned into a content URL by
                                    // AppUtils.getContentUrl, then into an image URL as in the
                                    // other branches.
                                    var finalUrl = AppUtils.toImageUrl(AppUtils.getContentUrl(latestItem.site?.imgContentDocumentId))
                                    val finalImageCall = AppUtils.getImageClient(context)
                                    val imageLoadCallback = ImageLoadCallback(holder, 6)

                                    val imageRequest = ImageRequest()
                                    imageRequest.flags = 0
                                    imageRequest.target = holder.binding.ivContentImage
                                    imageRequest.url = finalUrl
                                    imageRequest.client = finalImageCall
                                    imageRequest.extras = null
                                    imageRequest.options = 0
                                    imageRequest.listener = imageLoadCallback
                                    imageRequest.cache = true
                                    imageRequest.load()

                                } else {
                                    // Neither a landscape URL nor a valid site document: only the
                                    // page placeholder remains visible.
                                    holder.binding.ivContentImage.visibility = View.GONE
                                    holder.binding.imageLayout.visibility = View.VISIBLE
                                    holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                    AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_page_no_image)
                                    holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_page_no_image)
                                }


                            }


                        } else if (latestItem.type.equals("blog_post", true) ||
                                latestItem.type.equals("BlogPost", true) ) {

                            // Blog posts match "blog_post" or "BlogPost", ignoring case, and
                            // follow the same landscape image or placeholder pattern as pages but
                            // without the site image fallback.
                            holder.binding.eventDateLayout.visibility = View.GONE
                            holder.binding.tvContentType.text = context.resources.getString(R.string.supported_type_blog).uppercase(Locale.getDefault())

                            if (latestItem.imgLandscapeUrl != null && latestItem.imgLandscapeUrl!!.isNotEmpty()) {
                                holder.binding.ivContentImage.visibility = View.VISIBLE;
                                holder.binding.imageLayout.visibility = View.VISIBLE;
                                holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_blog_no_image)
                                holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_blog_no_image)
                                var finalUrl = AppUtils.toImageUrl(latestItem.imgLandscapeUrl)
                                val imageLoadCallback = ImageLoadCallback(holder, 7)
                                val finalImageCall = AppUtils.getImageClient(context)
                                val imageRequest = ImageRequest()
                                imageRequest.flags = 0
                                imageRequest.target = holder.binding.ivContentImage
                                imageRequest.url = finalUrl
                                imageRequest.client = finalImageCall
                                imageRequest.extras = null
                                imageRequest.options = 0
                                imageRequest.listener = imageLoadCallback
                                imageRequest.cache = true
                                imageRequest.load()

                            } else {
                                holder.binding.ivContentImage.visibility = View.GONE
                                holder.binding.imageLayout.visibility = View.VISIBLE;
                                holder.binding.ivPlaceholderIcon.visibility = View.VISIBLE
                                AppUtils.setIconTint(context, holder.binding.ivPlaceholderIcon, R.drawable.ic_blog_no_image)
                                holder.binding.ivPlaceholderIcon.setBackgroundResource(R.drawable.ic_blog_no_image)
                            }


                        }
                        // Set on every bind, so the card is clickable and enabled whatever state a
                        // recycled holder carried.
                        holder.binding.cardLayout.isClickable = true;
                        holder.binding.cardLayout?.isEnabled = true;



                        // The title is already known to be non-null here, so this only hides the
                        // view for an empty string.
                        if (TextUtils.isEmpty(latestItem.title)) {
                            holder.binding.tvTitle.visibility = View.GONE
                        } else {
                            holder.binding.tvTitle.visibility = View.VISIBLE
                            holder.binding.tvTitle.text = latestItem.title
                        }

                        // A new listener is built on each bind, capturing this adapter, the
                        // current position, the holder, the item and the constant 3.
                        holder.binding.cardLayout.setOnClickListener(SiteFollowClickListener(this, position, holder, latestItem, 3))


                        // Must-read items get a background color; other items get a transparent
                        // background.
                        if(latestItem.isMustRead && !latestItem.hasRead) {
                            // Must-read items use the unread color until hasRead is true and the
                            // read color after it; for example isMustRead true and hasRead false
                            // gives must_read_unread_bg.
                            holder.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.must_read_unread_bg))
                        } else if(latestItem.isMustRead && latestItem.hasRead) {
                            holder.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.must_read_read_bg))
                        } else {
                            // Transparent is set explicitly so a recycled card drops an earlier
                            // must-read color.
                            holder.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                        }
                        // Every bound latest card has its follow button hidden and disabled.
                        holder.binding.followButton.visibility = View.GONE
                        holder.binding.followButton.isEnabled = false
                    }
                }
            }

            ITEM_PROGRESS ->
                if (holder is ProgressViewHolder) {
                    // Loading rows carry no data, so each bind only forces the bar visible and
                    // indeterminate.
                    holder.binding.progressBar.visibility = View.VISIBLE
                    holder.binding.progressBar.isIndeterminate = true
                }
        }
    }


    /**
     * Replaces the whole list; data must be an ArrayList, and its elements are copied into items,
     * so later changes to the caller's list do not reach the adapter until setData runs again.
     */
    override fun setData(data: Any?) {
        items.clear()
        items.addAll(data as ArrayList<Latest?>)
        // A full notify rebinds every row, including Event rows that may call updateEventSchedule
        // again.
        notifyDataSetChanged()
    }

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val ITEM__LATEST = 1
        private const val ITEM_PROGRESS = 2
    }
}
