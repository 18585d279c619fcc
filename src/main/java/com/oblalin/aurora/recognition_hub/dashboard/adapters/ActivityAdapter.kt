/*
 * Displays activity items in a RecyclerView, each with a stack of recipient avatars, the
 * recipients' names and a background that marks recurring items. New data arrives through setData,
 * updateData or updateItems, which diff the old list against the new one and dispatch the changes.
 * onBindViewHolder reorders each item's recipients so the current user comes first, then passes
 * that list to AvatarStackHelper, RecognitionConfigCache and the click listener. One Picasso
 * instance, built when the adapter is created, serves every row.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import helpers.AppUtils
import bindings.ActivityItemBinding
import adapters.DispatchingClickListener
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.ListClickListener
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.util.AvatarStackHelper
import diff.CompanyValueDiffCallback
import cache.RecognitionConfigCache
import ui.DrawableUtils

class ActivityAdapter(
    val listener: IManageAwardListener? = null,
    val selectable: Boolean = false,
    val itemClickListener: IRecyclerViewClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * Picasso is built on the context held by AppContextHolder, with an OkHttp3 downloader over
     * CommonUtils' HTTP client, so this adapter's image loads go through that client.
     */
    private val picasso : Picasso = AppContextHolder.instance.run {
        Picasso.Builder(this)
            .downloader(OkHttp3Downloader(CommonUtils.createHttpClient()))
            .build()
    }

    /**
     * Only updateItems changes this list, and it edits the list in place.
     */
    private val items: MutableList<ActivityItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ActivityItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.activity_item,
            parent,
            false,
            null
        )
        // This is the only holder type the adapter creates, which is why onBindViewHolder can cast
        // every holder to AwardViewHolder2.
        return AwardViewHolder2(binding, listener, parent.context, picasso)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        val awardHolder = holder as AwardViewHolder2
        val context = awardHolder.context

        // Only the final row gets the large right margin, so the end of the list has extra space
        // on its right.
        if(position == items.lastIndex) {
            val itemView = holder.itemView
            if (itemView.layoutParams is RecyclerView.LayoutParams) {
                val margin = itemView.layoutParams as RecyclerView.LayoutParams
                margin.rightMargin = context.resources.getDimension(R.dimen.default_large_margin).toInt()
                itemView.layoutParams = margin
            }
        }

        awardHolder.binding.item = item
        // The recipients are copied into a mutable list so they can be rebuilt below; if
        // recipients is null, the avatar stack is empty.
        val people = ArrayList<PeopleItem?>(item.recipients.orEmpty())
        val orderedPeople = mutableListOf<PeopleItem?>()
        var currentUser: PeopleItem? = null

        // After sorting, null entries are dropped, the entry whose id matches
        // AppUtils.getPeopleId() is held back and the rest keep their sorted order. For example, a
        // sorted [A, Me, B] becomes [Me, A, B]; if several entries match the id, only the last one
        // is kept.
        people.sortedWith( androidx.compose.ui.a(20) ).forEach { person ->
            when {
                person == null -> { } // Do nothing for null
                person.peopleId == AppUtils.getPeopleId() -> { currentUser = person }
                else -> orderedPeople.add(person)
            }
        }

        currentUser?.let { orderedPeople.add(0, it) }
        // The same list is refilled, so the avatar helper, the name text and the container's click
        // listener all see the reordered recipients with no nulls.
        people.clear()
        people.addAll(orderedPeople)

        AvatarStackHelper.bindPeopleAvatars(
            avatarLayout = awardHolder.binding.peopleContainer,
            people = people,
            picasso = picasso,
            context = awardHolder.binding.root.context,
            maxVisible = 4,
            compactMode = false
        )
        awardHolder.binding.root.context?.let {
            awardHolder.binding.recipientNames.text = RecognitionConfigCache.buildText(it, people)
        }

        awardHolder.binding.clickArea.setOnClickListener (DispatchingClickListener(11,this,item))
        // A null recurring value clears the background, so a recycled row does not keep the recur
        // drawable from an earlier item.
        if(item.recurring == null)
            awardHolder.binding.backgroundView.background = null
        else
            awardHolder.binding.backgroundView.background = DrawableUtils.getDrawable(context, R.drawable.recur)
        awardHolder.binding.root.context?.let { awardHolder.binding.peopleContainer.setOnClickListener (ListClickListener(6,this,people,item,it)) }
    }


    override fun setData(data: Any?) {
        updateItems(data as ArrayList<ActivityItem>)
    }

    /** Shows the activities of a dashboard section (entries of other kinds are left out). */
    fun updateData(data: List<*>) = updateItems(ArrayList(data.filterIsInstance<ActivityItem>()))

    fun updateItems(newItems: ArrayList<ActivityItem>) {
        // The diff is computed before items is cleared because the callback reads the old list;
        // clearing first would leave it nothing to compare against.
        val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(this.items, newItems,16))
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
