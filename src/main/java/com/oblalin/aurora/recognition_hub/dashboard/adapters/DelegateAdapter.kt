/*
 * Shows delegate award cards in a RecyclerView. updateItems and the addOrUpdate methods change
 * items and notify the adapter, and onBindViewHolder lays out each card either as a team
 * nomination with an avatar stack or as a single nomination with its message. When limited is
 * false, getItemCount and updateItems both cap the list at maxItems, so only the first maxItems
 * entries are shown or diffed. Clicks on a card go to DelegateClickListener with the adapter and
 * the item, and clicks on message links go to MessageLinkListener or AwardMessageListener.
 * onCreateViewHolder records the row's default right margin, which onBindViewHolder puts back on
 * every row but the last.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.BaseApplication
import app.binding.DelegateItemBinding
import collections.CollectionUtils
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.util.AvatarStackHelper
import com.oblalin.aurora.recognition_hub.util.DelegateClickListener
import com.oblalin.aurora.commons.utils.CommonUtils
import diff.CompanyValueDiffCallback
import extensions.TextViewExtensions
import extensions.ViewExtensions
import app.events2.AppSettings

class DelegateAdapter(
    val context: Context,
    val manageAwardListener: IManageAwardListener? = null,
    val clickListener: IRecyclerViewClickListener? = null,
    val limited: Boolean,
    val showDetails: Boolean = false,
    val maxItems: Int = 4,
) : RecyclerView.Adapter<DelegateViewHolder>(), BindableAdapter, ExpandCollapseTextView.LinksClickInterface {

    /**
     * The app's one Picasso instance (helpers.AppUtils.picasso), downloading through the client from AppUtils; view holders
     * reach it through holder.adapter.
     */
    val imageLoader: Picasso = helpers.AppUtils.picasso

    /**
     * Backing list, which may hold nulls; a null entry is counted in getItemCount, but
     * onBindViewHolder binds nothing for it.
     */
    val items = ArrayList<DelegateItem?>()

    /**
     * Right margin from the inflated row's layout params, recorded in onCreateViewHolder; it stays
     * null until the first holder is created, and while it is null onBindViewHolder leaves
     * non-last margins as they are.
     */
    private var defaultRightMargin: Int? = null

    /**
     * With limited false the count is min(items.size, maxItems), so 6 items and maxItems 4 give 4;
     * with limited true every item is counted.
     */
    override fun getItemCount(): Int {
        var size = items.size
        if (!limited) {
            if (size > maxItems) {
                size = maxItems
            }
        }
        return size
    }

    override fun clickedLink(link: String, linkIndex: Int) {}

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        val item = items[position]
        if (item != null) {
            item.setNominateItem(true)
            CommonUtils.getBrandColor()
            holder.binding.apply {
                this.item = item
                AppSettings.getCurrentUserTimeZone()
                this.imageLoader = holder.adapter.imageLoader
                // Text and tag are cleared first so that a recycled row never keeps the previous
                // item's message while the new one is set up.
                txtPeopleMessage.text = ""
                txtPeopleMessage.tag = ""
                // A non-empty nominees list makes this a team card; a null or empty list falls
                // through to the single-person layout.
                val isTeamNomination = CollectionUtils.isNotEmptyList(item.nominees)
                val context = holder.context
                if (isTeamNomination) {
                    tvTitle.text = context.getString(R.string.title_with_team)
                    ViewExtensions.hide(clMessage)
                    ViewExtensions.show(viewGroup)
                    tvNomineeRole.text = context.getString(com.oblalin.aurora.platform_int.R.string.recognizing_team)
                    // The nominees were checked non-empty above, so the empty-list fallback only
                    // satisfies the nullable type; the avatars are loaded with the adapter's
                    // shared Picasso.
                    AvatarStackHelper.bindPeopleAvatars(
                        peopleContainer,
                        item.nominees ?: arrayListOf(),
                        holder.adapter.imageLoader,
                        holder.context,
                        4,
                        true
                    )
                    peopleContainer.setOnClickListener(DelegateClickListener(holder.adapter, item, 0))
                } else {
                    tvTitle.text = context.getString(R.string.title_with_people)
                    ViewExtensions.hide(viewGroup)
                    ViewExtensions.show(clMessage)
                    // A valid message is shown in three lines together with the sender group;
                    // otherwise the group is hidden and a four-line automated text naming the
                    // award is shown instead.
                    if (CommonUtils.isValidValue(item.message)) {
                        txtPeopleMessage.minLines = 3
                        ViewExtensions.show(userImageAndNameGroup)
                        TextViewExtensions.makeTextViewResizable(txtPeopleMessage, 3, item.message ?: "", null, false, 0, false, true, MessageLinkListener(holder, item, holder.adapter, 0))
                    } else {
                        txtPeopleMessage.minLines = 4
                        ViewExtensions.gone(userImageAndNameGroup)
                        val automatedMsg = context.getString(R.string.recognition_details_person_automated_msg, item.award?.awardName)
                        TextViewExtensions.makeTextViewResizable(txtPeopleMessage, 4, automatedMsg, null, false, 0, false, true, AwardMessageListener(holder, item, holder.adapter, automatedMsg, 0))
                    }
                }
                // The title, the avatar stack and the whole card each get a DelegateClickListener
                // for the same item, told apart by the last argument (1, 0 and 2).
                tvTitle.setOnClickListener(DelegateClickListener(holder.adapter, item, 1))
                val delegateClickListener = DelegateClickListener(holder.adapter, item, 2)
                rootLayout.setOnClickListener(delegateClickListener)
                // Only the last shown row gets the wider _20sdp right margin. The else branch
                // restores the recorded default, because a recycled view that was once the last
                // row would otherwise keep the wider margin.
                if (position == itemCount - 1 && holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                    val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.rightMargin = context.resources.getDimension(com.oblalin.aurora.platform_int.R.dimen._20sdp).toInt()
                    holder.itemView.layoutParams = layoutParams
                } else if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                    val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    defaultRightMargin?.let { layoutParams.rightMargin = it }
                    holder.itemView.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        val binding = DelegateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.let { defaultRightMargin = it.rightMargin }
        return DelegateViewHolder(this, binding, parent.context)
    }

    override fun setData(data: Any?) {
        // The cast is unchecked: a value that is not an ArrayList throws here, and elements of
        // another type fail only later, when they are read as DelegateItem.
        updateItems(data as ArrayList<DelegateItem?>)
    }

    /** Shows the delegate awards of a dashboard section (entries of other kinds are left out). */
    fun updateData(data: List<*>) = updateItems(ArrayList(data.filterIsInstance<DelegateItem>()))

    /** Puts item at position (replacing the one there), or appends it when position is outside the list. */
    fun addOrUpdate(position: Int, item: DelegateItem?) {
        // A position of -1, which indexOfFirst returns when nothing matches, or any position past
        // the end appends the item and notifies the new last position.
        if (position in items.indices) {
            items[position] = item
            notifyItemChanged(position)
        } else {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    /** Merges newItems: one with the id of an item shown replaces it, the others are appended. */
    fun addOrUpdate(newItems: ArrayList<DelegateItem>) {
        // Each new item replaces the first entry with an equal id; a new item with a null id
        // matches the first null entry or the first entry whose id is null.
        newItems.forEach { item -> addOrUpdate(items.indexOfFirst { it?.id == item.id }, item) }
    }

    fun updateItems(data: ArrayList<DelegateItem?>) {
        // Same cap as getItemCount, so the diff only compares rows that are shown; with limited
        // false and maxItems 4, two lists of 10 are diffed on their first 4 entries.
        val cap = if (limited) Int.MAX_VALUE else maxItems
        // Both sides are copied before items is cleared, so the old snapshot survives the
        // replacement. The diff is computed first and dispatched only after items holds the new
        // data, so the notifications match the new contents.
        val diff = DiffUtil.calculateDiff(CompanyValueDiffCallback(ArrayList(items.take(cap)), ArrayList(data.take(cap)), 11))
        items.clear()
        items.addAll(data)
        diff.dispatchUpdatesTo(this)
    }
}
