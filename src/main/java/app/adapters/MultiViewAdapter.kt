/*
 * Backs a RecyclerView whose rows are all one kind, chosen by which constructor built the
 * instance: feedback options, chat notification records, or profile label/value entries. The
 * constructor stores a mode and a callback. Both view-holder creation and binding branch on that
 * mode, casting the holder, the item and the callback to that mode's types. Feedback rows are
 * filled through setFeedbackItems, which rebuilds the list and refreshes the whole view.
 */
package app.adapters

import com.oblalin.aurora.R
import app.viewholder.ClickableItemViewHolder
import app.binding.ChatRecordsItemBinding
import app.events2.AppSettings
import viewutils.gone
import viewutils.visible
import app.inflate.ViewUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import app.ui.binding2.FeedbackItemBinding
import app.ui.binding2.FeedbackItemBindingImpl
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.chat.notifications.ChatNotificationClick
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatNotificationClickListener
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileHeaderViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileSocialAdapter
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileSocialClickListener
import com.oblalin.aurora.zeus.utils.AppUtils
import app.profile.LabelValueItem
import app.model.FeedbackModel
import app.chat.ChatRecordsViewHolder
import config.AppConfig
import android.view.ViewGroup

class MultiViewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: feedback options, 1: chat notification records, 2: profile social entries
    private val viewType: Int
    /**
     * Held as Any so one field serves every mode; each branch casts it back to the type its mode
     * expects.
     */
    @JvmField val callback: Any?
    private var items = ArrayList<Any?>()

    /**
     * Starts with an empty list; setFeedbackItems fills it.
     */
    constructor(callback: IRecyclerViewClickListener) : super() {
        viewType = 0
        this.callback = callback
    }

    constructor(callback: ChatNotificationClickListener) : super() {
        viewType = 1
        this.callback = callback
    }

    /**
     * Keeps the caller's list object itself, so the caller's later changes to it show once the
     * adapter is notified.
     */
    constructor(callback: ProfileSocialAdapter.ItemClick?, items: ArrayList<Any?>) : super() {
        viewType = 2
        this.items = items
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }

    /**
     * Branches on the adapter's mode, not on the viewType argument.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<FeedbackItemBinding>(ViewUtils.getLayoutInflater(parent, "parent"), R.layout.feedback_item, parent, false, null)
                AppConfig.getThemeColor()
                ClickableItemViewHolder(binding, callback as IRecyclerViewClickListener)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ChatRecordsItemBinding>(ViewUtils.getLayoutInflater(parent, "parent"), R.layout.chat_records_item, parent, false, null)
                ChatRecordsViewHolder(binding)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_social, parent, false)
                val holder = ProfileHeaderViewHolder(itemView)
                // Title, subtitle and content views are looked up once here so each bind reuses
                // them.
                holder.titleView = itemView.findViewById(R.id.tvTitle)
                holder.subtitleView = itemView.findViewById(R.id.tvSubTitle)
                holder.contentLayout = itemView.findViewById(R.id.contentLayout)
                holder
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_social, parent, false)
                val holder = ProfileHeaderViewHolder(itemView)
                holder.titleView = itemView.findViewById(R.id.tvTitle)
                holder.subtitleView = itemView.findViewById(R.id.tvSubTitle)
                holder.contentLayout = itemView.findViewById(R.id.contentLayout)
                holder
            }
        }
    }

    /**
     * Derived fields are written into the model at each bind, so they follow the row's current
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val feedbackItem = items[position] as FeedbackModel
                feedbackItem.color = AuroraCommonUtils.getBrandAnchorColor()
                // Rating is the zero-based position, so options A, B and C get ratings 0, 1 and 2.
                feedbackItem.rating = position
                // True only for the final row: with 5 options, position 4 gives 5 == 4 + 1.
                feedbackItem.lastChild = items.size == position + 1

                val feedbackItemViewHolder = holder as ClickableItemViewHolder
                // The click handler is set through the generated implementation class, reached by
                // casting the binding.
                feedbackItemViewHolder.binding.item = feedbackItem
                (feedbackItemViewHolder.binding as FeedbackItemBindingImpl).click = feedbackItemViewHolder.listener
            }
            1 -> {
                (holder as ChatRecordsViewHolder).binding.item = items[position] as ChatRecordsItem?
                holder.binding.click = callback as ChatNotificationClick
                // With a null item, createdAt is passed to the formatter as null.
                holder.binding.dateText.text = holder.binding.dateText.context.getString(R.string.created_on, AppUtils.formatDate((items[position] as ChatRecordsItem?)?.createdAt))

                // Badges use the global chat count, so every row shows the same count.
                CommonUtils.applyBadgeBackground(holder.binding.framePill, AppSettings.getChatCount())
                CommonUtils.applyPillStyle(holder.binding.badgeCountTextView, AppSettings.getChatCount())

                // Both branches are needed because holders are recycled, and a row that was once
                // first must get its divider back.
                if (position == 0) holder.binding.divider.gone() else holder.binding.divider.visible()
            }
            2 -> {
                val item = items[position] as LabelValueItem?
                val titleView = (holder as ProfileHeaderViewHolder).titleView
                val subTitleView = holder.subtitleView
                val contentLayout = holder.contentLayout

                item?.let {
                    titleView.text = it.label
                    val colorValue = it.value
                    subTitleView.apply {
                        text = colorValue
                        setTextColor(AuroraCommonUtils.getBrandAnchorColor())
                    }
                    // Both listeners get this adapter and the bound position; the last argument is
                    // 0 for the whole row and 1 for the subtitle.
                    contentLayout.setOnClickListener(ProfileSocialClickListener(this, position, 0))
                    subTitleView.setOnClickListener(ProfileSocialClickListener(this, position, 1))
                }
            }
        }
    }

    /**
     * Replaces rather than appends; a null array leaves the list empty but still refreshes.
     * Rating, color and the last-row flag are set later, at bind time.
     */
    fun setFeedbackItems(options: Array<String>?) {
        items.clear()
        options?.forEach { option ->
            val feedbackItem = FeedbackModel()
            feedbackItem.feedback = option
            items.add(feedbackItem)
        }
        notifyDataSetChanged()
    }
}
