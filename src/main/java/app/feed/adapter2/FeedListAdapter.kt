/*
 * Binds feed content rows in a RecyclerView. Each row is inflated from a single data-binding
 * layout and wrapped in an ActivityViewHolder, and onBindViewHolder then fills it from the Content
 * at that position. Binding branches on the content type, ignoring case. Events show a date block
 * built from their start, end, time-zone and all-day/multi-day fields, while album, page and
 * blog-post items show a subtitle line and a landscape image with a type-specific placeholder.
 * Every row's footer gets its margins, a background colour and a click listener bound to its
 * position. The context field is set only in onCreateViewHolder, so it exists only after the first
 * row has been created.
 */
package app.feed.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material.ripple.l_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.adapters2.PositionClickListener
import appcontext.AppContextHolder
import app.diff.ItemDiffCallback
import app.events2.AppSettings
import app.feed.binding.FeedMediaBinding
import com.oblalin.aurora.commons.utils.CommonUtils
import app.settings2.SettingsAppUtils
import viewutils.gone
import viewutils.visible
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.common_models.feed.EventDetailDateModel
import com.oblalin.aurora.commons.model.content.Content
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.EventDateFormatter
import com.oblalin.aurora.feed.ui.feed_list.view_holders.ActivityViewHolder
import com.oblalin.aurora.feed.utils.IFeedListener

/**
 * Items are typed Any, but binding casts each one to Content, so a list holding anything else
 * throws ClassCastException when that row is bound.
 */
class FeedListAdapter(
    val feedComingFrom: FeedListingTypes,
    val iFeedListener: IFeedListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /** The list's context, taken when its rows are created (the visibility sheet opens on it). */
    lateinit var context: android.content.Context

    /**
     * The result matches currentList, which the last-row test in onBindViewHolder relies on when
     * it compares position with itemCount - 1.
     */
    public override fun getItemCount(): Int {
        return currentList.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivityViewHolder) {
            // While this flag is false, RecyclerView keeps the holder out of its recycle pool, so
            // a bound row view is not reused for another position.
            holder.setIsRecyclable(false)
            val activityViewHolder: ActivityViewHolder = holder
            val displayContent = currentList.get(position) as Content
            // This is true only for the final row. With 5 items, position 4 gives true and
            // positions 0 to 3 give false.
            val isDisplayNearbyEnabled = (position == itemCount - 1)
            val feedMediaBinding: FeedMediaBinding = activityViewHolder.feedMediaBinding
            val context = feedMediaBinding.root.context
            val footerLayout = feedMediaBinding.footerLayout
            val layoutParams: ViewGroup.LayoutParams? = footerLayout.layoutParams
            // The cast requires the footer's layout params to be RecyclerView.LayoutParams. A null
            // value or any other params type throws here.
            val viewGroupLayoutParams = layoutParams as RecyclerView.LayoutParams
            // Every row gets a 10dp left margin, and only the last row also gets a 10dp right
            // margin. The values are converted from dp to pixels at bind time.
            if (isDisplayNearbyEnabled) {
                viewGroupLayoutParams.setMargins(
                    AppUtils.dpToPx(10.0f),
                    0,
                    AppUtils.dpToPx(10.0f),
                    0
                )
            } else {
                viewGroupLayoutParams.setMargins(AppUtils.dpToPx(10.0f), 0, 0, 0)
            }
            // Assigning the params back makes the view request a new layout, so the changed
            // margins take effect.
            footerLayout.layoutParams = viewGroupLayoutParams
            // The type-specific filling runs only when both title and type are non-blank.
            // Otherwise only the footer colour, click listener and posted task further down are
            // applied.
            if (SettingsAppUtils.isNotBlankString(displayContent.title)) {
                if (SettingsAppUtils.isNotBlankString(displayContent.type)) {
                    // Events use the date block instead of the image: dateLayout and textViewDate
                    // are shown and imageTitleMain is hidden.
                    if ("event".equals(displayContent.type, true)) {
                        val imageView = feedMediaBinding.imageTitleMain
                        val eventContainer = feedMediaBinding.dateLayout
                        feedMediaBinding.titleText.text = context.resources.getString(2131952088)
                        eventContainer.visible()
                        imageView.gone()
                        feedMediaBinding.textViewDate.visible()
                        val bottomText = feedMediaBinding.monthDate
                        val eventText: TextView = feedMediaBinding.monthMonth
                        val displayStartsAt = displayContent.startsAt
                        val displayTimezoneIso = displayContent.timezoneName
                        val displayTimezoneOffset = displayContent.timezoneOffset
                        val displayEndsAt = displayContent.endsAt
                        val displayAllDay = displayContent.isAllDay
                        val displayMultiDay = displayContent.isMultiDay
                        // displayTimezoneIso holds the content's timezoneName, while timeZone
                        // holds its timezoneIso. Both are passed to buildEventDetailDate in
                        // separate argument slots.
                        val timeZone = displayContent.timezoneIso
                        // This sets a first day-of-month and month label from startsAt. The month
                        // abbreviation uses the current user's time zone. The time-zone branch
                        // below overwrites both labels when it runs.
                        if (SettingsAppUtils.isNotBlankString(displayStartsAt)) {
                            bottomText.text =
                                AppUtils.formatDayOfMonth(context, displayStartsAt, true)
                            eventText.text =
                                AppUtils.formatMonthAbbrevWithOffset(
                                    AppSettings.getCurrentUserTimeZone(),
                                    displayStartsAt ?: "",
                                    true
                                )
                        }
                        // When a time-zone name is present, the formatter's model drives all three
                        // date texts. Null inputs fall back to an empty string, 0L or false.
                        if (AppUtils.isValidString(displayTimezoneIso)) {
                            val eventDetailDateModel: EventDetailDateModel =
                                EventDateFormatter(0).buildEventDetailDate(
                                    timeZone ?: "",
                                    context,
                                    position,
                                    displayTimezoneIso ?: "",
                                    displayTimezoneOffset ?: 0L,
                                    displayStartsAt ?: "",
                                    displayEndsAt ?: "",
                                    displayAllDay ?: false,
                                    displayMultiDay ?: false,
                                    CommonUtils.getLocale(AppContextHolder.appContext),
                                    AppSettings.getCurrentUserTimeZone()
                                )
                            feedMediaBinding.textViewDate.text = eventDetailDateModel.startDate
                            bottomText.text =
                                AuroraCommonUtils.getDayOfMonth(eventDetailDateModel.monthDate ?: "")
                            eventText.text = AuroraCommonUtils.getMonthName(
                                eventDetailDateModel.monthDate ?: ""
                            )
                        } else if (displayMultiDay == true && displayAllDay == true) {
                            if (AppUtils.isValidString(displayStartsAt) && AppUtils.isValidString(
                                    displayEndsAt
                                )
                            ) {
                                // The range joins the start, passed through formatShortDate, with
                                // the end, passed through formatYesterdayDate, using a dash.
                                feedMediaBinding.textViewDate.text = AppUtils.joinWithDash(
                                    AuroraCommonUtils.formatShortDate(displayStartsAt), AuroraCommonUtils.formatYesterdayDate(displayEndsAt))
                            }
                        } else if (displayAllDay == true) {
                            if (AppUtils.isValidString(displayStartsAt)) {
                                feedMediaBinding.textViewDate.text =
                                    context.resources.getString(2131952510)
                            }
                        } else if (displayMultiDay == true) {
                            if (AppUtils.isValidString(displayStartsAt) && AppUtils.isValidString(
                                    displayEndsAt
                                )
                            ) {
                                feedMediaBinding.textViewDate.setText(
                                    AppUtils.joinWithDash(
                                        AuroraCommonUtils.formatShortDate(displayStartsAt),
                                        AuroraCommonUtils.formatYesterdayDate(displayEndsAt)
                                    ))
                            }
                        } else if (AppUtils.isValidString(displayStartsAt) && AppUtils.isValidString(
                                displayEndsAt
                            )
                        ) {
                            feedMediaBinding.textViewDate.text = AppUtils.formatMediumDate(
                                displayStartsAt
                            )
                        }
                    } else {
                        var img: String? = null
                        // Album and page items are bound the same way and differ only in their
                        // title string and placeholder drawable. In a SITE listing the subtitle is
                        // the formatted creation date; otherwise it is a string resource formatted
                        // with the site's name.
                        if ("album".equals(displayContent.type, true)) {
                            val imageView = feedMediaBinding.imageTitleMain
                            val eventContainer = feedMediaBinding.dateLayout
                            feedMediaBinding.titleText.text =
                                context.resources.getString(2131952084)
                            eventContainer.gone()
                            if (activityViewHolder.feedListingType === FeedListingTypes.SITE) {
                                feedMediaBinding.textViewDate
                                    .setText(
                                        AuroraCommonUtils.formatDisplayDate(
                                            displayContent.createdAt
                                        )
                                    )
                            } else {
                                feedMediaBinding.textViewDate.text =
                                    context.getString(
                                        2131951995,
                                        displayContent.site?.name
                                    )
                            }
                            feedMediaBinding.textViewDate.visible()
                            val playImage = feedMediaBinding.imageviewPlaceHolder
                            val mediaContainer = feedMediaBinding.frameimagePlaceHolder
                            img = displayContent.imgLandscape
                            val imgUrl = img
                            // The landscape image URL is loaded into imageTitleMain. The
                            // container, play image and drawable resource go to the same helper as
                            // the placeholder set.
                            CommonUtils.loadImageWithPlaceholder(
                                imgUrl,
                                imageView,
                                mediaContainer,
                                playImage,
                                2131230856
                            )
                        } else if ("page".equals(displayContent.type, true)) {
                            val imageView = feedMediaBinding.imageTitleMain
                            val eventContainer = feedMediaBinding.dateLayout
                            feedMediaBinding.titleText.text =
                                context.resources.getString(2131952089)
                            eventContainer.gone()
                            if (activityViewHolder.feedListingType === FeedListingTypes.SITE) {
                                feedMediaBinding.textViewDate
                                    .setText(
                                        AuroraCommonUtils.formatDisplayDate(
                                            displayContent.createdAt
                                        )
                                    )
                            } else {
                                feedMediaBinding.textViewDate.text =
                                    context.getString(
                                        2131951995,
                                        displayContent.site?.name
                                    )
                            }
                            feedMediaBinding.textViewDate.visible()
                            val playImage = feedMediaBinding.imageviewPlaceHolder
                            val view = feedMediaBinding.frameimagePlaceHolder
                            img = displayContent.imgLandscape
                            val imgUrl = img
                            CommonUtils.loadImageWithPlaceholder(
                                imgUrl,
                                imageView,
                                view,
                                playImage,
                                2131231466
                            )
                        } else if ("blogpost".equals(displayContent.type, true)
                            || "blog_post".equals(displayContent.type, true)
                        ) {
                            val imageView = feedMediaBinding.imageTitleMain
                            val eventContainer = feedMediaBinding.dateLayout
                            eventContainer.gone()
                            feedMediaBinding.titleText.text =
                                context.resources.getString(2131952085)
                            val authoredBy = displayContent.authoredBy
                            val blogName: String? = authoredBy?.name
                            // The subtitle is a string resource formatted with the author's name.
                            // A null authoredBy passes a null name into the format.
                            val postedby =
                                context.getString(2131953833, blogName)
                            feedMediaBinding.textViewDate.setText(postedby)
                            feedMediaBinding.textViewDate.visible()
                            val playImage = feedMediaBinding.imageviewPlaceHolder
                            val mediaContainer = feedMediaBinding.frameimagePlaceHolder
                            img = displayContent.imgLandscape
                            val imgUrl = img
                            CommonUtils.loadImageWithPlaceholder(
                                imgUrl,
                                imageView,
                                mediaContainer,
                                playImage,
                                2131230905
                            )
                        }
                    }
                    if (SettingsAppUtils.isNotBlankString(displayContent.title)) {
                        val nameText: TextView = feedMediaBinding.textViewContentTitle
                        nameText.visible()
                        nameText.text = displayContent.title
                    } else {
                        feedMediaBinding.textViewContentTitle.gone()
                    }
                }
            }
            // The footer colour and click listener are applied to every row, including rows whose
            // title or type is blank.
            footerLayout.setBackgroundColor(ContextCompat.getColor(context, 2131100528))
            // The listener captures the content, holder and position from this bind. Each bind
            // replaces the previous listener on the footer.
            footerLayout.setOnClickListener(PositionClickListener(displayContent, holder, position, 3))
            // post queues the task on the title view's message queue, so it runs after this bind
            // has returned.
            feedMediaBinding.textViewContentTitle.post(l_2(holder, 24))
        }
    }


    /**
     * There is one view type, so every row comes from the same layout. attachToRoot is false
     * because RecyclerView attaches the row itself.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is overwritten on every holder creation with the parent's context.
        context = parent.context
        var inflater = LayoutInflater.from(parent.context)
        val feedMediaBinding: FeedMediaBinding =
            DataBindingUtil.inflate(
                inflater,
                2131558776,
                parent,
                false,
                null
            )
        // The holder receives the adapter's listener and listing type at creation, so they apply
        // to every row it later binds.
        return ActivityViewHolder(feedMediaBinding, this.iFeedListener, feedComingFrom)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(3)
    }
}
