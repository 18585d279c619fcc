/*
 * Turns a nullable list of events into RecyclerView rows: a non-null entry becomes an event card,
 * and a null entry becomes a progress row. getItemViewType picks the row kind, and
 * onCreateViewHolder inflates the matching layout and caches the card's child views in
 * EventViewHolder. onBindViewHolder then fills those views from the EventItem at that position. A
 * global details flag from AppUtils decides both whether the description view is looked up and
 * whether it is bound, so the two checks must stay in step. Every bind sets visibility, text and
 * listeners explicitly because row views are recycled between positions.
 */
package app.events

import com.oblalin.aurora.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.utils.CommonUtils
import app.model.EventItem
import app.prefs.UserPrefs
import app.feed.binding.StringUtils
import app.viewmodel.MutableStateViewModel
import com.oblalin.aurora.commons.utils.EventDateFormatter
import com.oblalin.aurora.zeus.content_detail.event.ContentEventClickListener
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.zeus.views.ProgressViewHolder
import java.util.ArrayList

class EventStandardAdapter(
    parentFragment: Fragment, eventStandardViewModel: MutableStateViewModel,
    val items: ArrayList<EventItem?>?,
    context: FragmentActivity, val siteID: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Activity passed to the constructor, kept as a plain Context and used for every string and
     * colour lookup during binding.
     */
    val context: Context

    /**
     * View type for progress rows; event cards use 0, and onCreateViewHolder also treats any
     * unknown type as a progress row.
     */
    val LOADING_ITEM = 1

    init {
        this.context = context
    }

    /**
     * Returns 0 only when the list is non-null and non-empty and holds a non-null item at
     * position; otherwise it returns 1. For items [a, null], position 0 gives 0 and position 1
     * gives 1, which onCreateViewHolder turns into a progress row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items != null && items.size > 0 && items[position] != null) {
            if (items[position] != null) {
                0
            } else LOADING_ITEM
        } else LOADING_ITEM
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            0 -> {

                val view = LayoutInflater.from(parent.context).inflate(R.layout.event_item_view, parent, false)!!
                viewHolder = EventViewHolder(view)
                val contentViewHolder: EventViewHolder = viewHolder as EventViewHolder

                // textViewDescription is assigned only when details are enabled; onBindViewHolder
                // reads it only under this same check.
                if (AppUtils.isDetailsEnabled()) {
                    contentViewHolder.textViewDescription = view
                        .findViewById<View>(R.id.item_content_detail_text) as TextView
                }

                contentViewHolder.titleText = view
                    .findViewById<View>(R.id.item_content_title_text) as TextView
                contentViewHolder.mustReadText = view
                    .findViewById<View>(R.id.must_read_text) as TextView
                contentViewHolder.startTimeText = view
                    .findViewById<View>(R.id.startTime) as TextView
                contentViewHolder.startDateText = view
                    .findViewById<View>(R.id.startDate) as TextView
                contentViewHolder.iconImage = view
                    .findViewById<View>(R.id.image_view) as ImageView
                val itemContentMenuImage = view
                    .findViewById<View>(R.id.item_content_menu_image) as ImageView
                val blurLayer = view
                    .findViewById<View>(R.id.blur_layer) as FrameLayout
                contentViewHolder.typeText = view
                    .findViewById<View>(R.id.date_text) as TextView
                contentViewHolder.dateText = view
                    .findViewById<View>(R.id.item_content_date_text) as TextView
                contentViewHolder.dateLayout = view
                    .findViewById<View>(R.id.layout_date) as LinearLayout
                contentViewHolder.containerLayout = view
                    .findViewById<View>(R.id.layout_content) as LinearLayout


            }

            LOADING_ITEM -> {
                val viewLoading = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
                viewHolder = ProgressViewHolder(viewLoading)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is EventViewHolder) {
            // The double !! relies on getItemViewType having produced an EventViewHolder only for
            // positions whose entry is non-null.
            val items = items!![position]!!

            // Publish date comes first: it is shown formatted when publishAt is non-empty and
            // hidden when null or empty, since a recycled row may still hold an older value.
            if (items.publishAt != null) {
                if (!items.publishAt.isEmpty()) {
                    holder.dateText.visibility = View.VISIBLE
                    holder.dateText.text =
                        AppUtils.formatPublishDate(items.publishAt)
                } else {
                    holder.dateText.visibility = View.GONE
                }
            } else {
                holder.dateText.visibility = View.GONE
            }

            if (AppUtils.isDetailsEnabled()) {

                if (AppUtils.isNotBlank(items.excerpt)) {
                    holder.textViewDescription.visibility = View.VISIBLE
                    holder.textViewDescription.text = items.excerpt
                } else {
                    holder.textViewDescription.visibility = View.GONE
                }

                // With details enabled and a non-blank author name, the plain date is replaced by
                // the combined author-and-date label; a blank or missing author leaves the earlier
                // date text as it is.
                val authoredBy = items.authoredBy
                if (authoredBy != null) {
                    if (AppUtils.isNotBlank(authoredBy.name)) {
                        if (items.publishAt != null) {
                            if (!items.publishAt.isEmpty()) {
                                holder.dateText.visibility = View.VISIBLE
                                holder.dateText.text = context.getString(
                                    R.string.label_posted_authored_date,
                                    authoredBy.name,
                                    AppUtils.formatPublishDate(items.publishAt)
                                )
                            } else {
                                holder.dateText.visibility = View.GONE
                            }
                        } else {
                            holder.dateText.visibility = View.GONE
                        }
                    }
                }
            }

            // These lines run for every event row, so the type text always reads the all-day label
            // and the date layout is always visible.
            holder.typeText.text = context.resources.getString(R.string.label_all_day)
            holder.dateLayout.visibility = View.VISIBLE


            holder.iconImage.visibility = View.GONE
            // Hiding dateText here overrides the publish and author text set above; it becomes
            // visible again only in the timezone branch below.
            holder.dateText.visibility = View.GONE

            // Start date and time come from startsAt only when it is non-empty. Otherwise the
            // views are cleared.
            holder.startDateText.text = ""
            holder.startTimeText.text = ""
            if (items.startsAt != null) {
                if (!items.startsAt.isEmpty()) {

                    holder.startDateText.text =
                        AppUtils.formatStartDate(context, items.startsAt, true)
                    holder.startTimeText.text = AppUtils.formatStartTime(items.startsAt, true)
                }
            }

            // When the event carries a timezone name, the formatter combines the event's timezone,
            // offset, start and end, all-day and multi-day flags, the app locale and the user's
            // time zone offset into one result.
            if (AppUtils.isNotBlank(items.timezoneName)) {
                // Show the event time in the event's own timezone
                val dateFormatter = EventDateFormatter(2)
                val timezoneInfo = dateFormatter.formatEventTime(
                    items.timezoneIso, context, 0,
                    items.timezoneName, items.timezoneOffset.toLong(), items.startsAt,
                    items.endsAt, items.isAllDay, items.isMultiDay,
                    CommonUtils.getLocale(AppContextHolder.instance),
                    UserPrefs.getCurrentUserTimeZone().toLong()
                )

                val timezoneName = timezoneInfo.timezoneText
                // Only a non-blank timezone text replaces the start date and time written above;
                // both are split out of the formatter's dateText, and the date view's tag is set
                // to the fa_time string.
                if (AppUtils.isNotBlank(timezoneName)) {
                    holder.dateText.visibility = View.VISIBLE
                    holder.dateText.text = timezoneName
                    holder.dateText.tag = context.getString(R.string.fa_time)
                    val dateText = timezoneInfo.dateText
                    holder.startDateText.text = AppUtils.formatTimezoneDate(dateText)
                    holder.startTimeText.text = AppUtils.formatTimezoneTime(dateText)
                }
            }


            if (items.title != null) {
                if (!items.title.isEmpty()) {
                    holder.titleText.visibility = View.VISIBLE
                    holder.titleText.text = items.title
                    // The accessibility description is the title followed directly by the
                    // label_title string with no separator, so a title of Gala yields Gala plus
                    // that label.
                    holder.titleText.contentDescription =
                        holder.titleText.text.toString() + context.getString(R.string.label_title)
                } else {
                    holder.titleText.visibility = View.GONE
                }
            } else {
                holder.titleText.visibility = View.GONE
            }

            // The must-read badge appears only while the item is flagged must-read and not yet
            // read, and its label is upper-cased for the current locale.
            if (items.isMustRead && !items.hasRead) {
                holder.mustReadText.visibility = View.VISIBLE
                holder.mustReadText.text =
                    StringUtils.toUpperLocale(context.resources.getString(R.string.must_read_label))
            } else {
                holder.mustReadText.visibility = View.GONE
            }

            // The row background follows isHasSeen, choosing between the read and unread colours.
            if (items.isHasSeen()) {
                holder.containerLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.content_read_background_color
                    )
                )
            } else {
                holder.containerLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.content_unread_background_color
                    )
                )
            }
            // A new listener is attached on every bind, replacing whatever a recycled row carried,
            // and it receives the item and this adapter.
            holder.containerLayout.setOnClickListener(
                ContentEventClickListener(
                    10,
                    items,
                    this
                )
            )
            holder.mustReadText.isEnabled = false

        } else {
            // Any non-event holder is cast to ProgressViewHolder, which holds because
            // onCreateViewHolder creates only those two kinds; the global loading flag decides
            // whether its bar spins indeterminately or is hidden.
            if (AppUtils.isShowingLoading()) {
                val progressViewHolder = holder as ProgressViewHolder
                progressViewHolder.progressBar.visibility = View.VISIBLE
                progressViewHolder.progressBar.isIndeterminate = true
            } else {
                val progressViewHolder = holder as ProgressViewHolder
                progressViewHolder.progressBar.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are never asked
        // for a position in that case.
        return if (items != null) items.size else 0
    }
}
