/*
 * Renders a sectioned recognition dashboard in one RecyclerView. Each displayList entry is a
 * RecognitionHubDashboardBaseModel whose typeOfData selects a section view type (0 to 6), or the
 * loading row (7) when it has no data. The content of each section is not in displayList: it comes
 * from the public lists, walletResponse and canNominate, which onBindViewHolder reads only when a
 * row binds. Editing those fields alone therefore leaves rows that are already bound unchanged
 * until they rebind. setData and updateDisplayData replace displayList and dispatch a DiffUtil
 * result, and every section holder receives manageAwardsListener.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import adapters.DispatchingClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import banner.AwardBorderViewHolder
import app.binding.RecyclerTextBaseBinding as AwardsPreviewBinding
import app.binding.ManageAwardBinding
import bindings.LoadingBinding
import app.binding.RecognitionHubDashboardPeerBinding
import app.binding.RecognitionHubDashboardTeammateBinding
import app.binding.RecyclerTextBaseBinding
import branding.BrandColors
import com.google.android.material.datepicker.m_2
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse
import com.oblalin.aurora.commons.model.recognition_hub.RecognitionHubDashboardBaseModel
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.viewHolder.AwardsListLayoutManager
import com.oblalin.aurora.recognition_hub.dashboard.viewHolder.NominateColleagueLayoutManager
import com.oblalin.aurora.recognition_hub.dashboard.viewHolder.RecentWinnerLayoutManager
import com.oblalin.aurora.recognition_hub.dashboard.viewHolder.TeamMateListLayoutManager
import diff.CompanyValueDiffCallback
import extensions.ImageTint
import ui.ViewVisibility
import app.recognition.adapters.AwardPreviewViewHolder
import holders.AwardsListTouchListener
import app.recognition.adapters.ManageAwardViewHolder as AwardsListViewHolder
import app.recognition.adapters.ManageAwardHeaderViewHolder as NominateColleagueViewHolder
import app.recognition.adapters.ManageAwardSectionViewHolder as RecentWinnerViewHolder
import app.recognition.adapters.RewardWalletViewHolder
import holders.TeamMateListTouchListener
import recognitionholders.ColleaguesViewHolder as TeamMateListViewHolder
import com.oblalin.aurora.recognition_hub.dashboard.adapters.DelegateAdapter as NominateColleagueAdapter
import com.oblalin.aurora.recognition_hub.dashboard.adapters.ActivityAdapter as RecentWinnerAdapter
import com.oblalin.aurora.recognition_hub.dashboard.adapters.AwardListAdapter as DashboardPreviewAdapter
import app.binding.recognition.ManageAwardListBinding as AwardSectionBinding
import hubbindings.RewardWalletBinding
import inflate.BindingInflater
import snap.CarouselSnapHelper
import java.util.Collections
import java.util.WeakHashMap

/**
 * manageAwardsListener is the single listener passed to every section holder built in
 * onCreateViewHolder.
 */
class DashboardAdapter(val manageAwardsListener: IManageAwardListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BindableAdapter {

    /**
     * getItemViewType casts each entry to RecognitionHubDashboardBaseModel?, so a null entry shows
     * the loading row and a non-null entry of any other type throws there.
     */
    val displayList = ArrayList<Any?>()

    /**
     * Bound only into type 0 rows; while it is null the wallet row is left as it was.
     */
    var walletResponse: RecognitionWalletResponse? = null
    /**
     * A copy is bound into type 1, and its emptiness also controls borders in types 2 and 3.
     */
    val awardList = ArrayList<Any>()

    /**
     * Feeds the nominate carousel (type 2); together with awardList it decides whether type 3
     * shows its border group.
     */
    val personsList = ArrayList<Any>()

    /**
     * Source for the type 4 preview, capped at eight rows.
     */
    val manageAwardsList = ArrayList<Any>()
    /**
     * Source for the type 5 preview, capped at eight rows.
     */
    val myTeamMateList = ArrayList<Any>()

    /**
     * Source for the type 6 row, which shows at most three winners.
     */
    val recentWinnersList = ArrayList<Any>()
    /**
     * Passed to the type 3 binding on every bind.
     */
    var canNominate = false
    var hasMoreData: Boolean = false

    /**
     * A weak-keyed set of holders that already have an item touch listener, so rebinding the same
     * holder does not stack listeners, and holders can still be garbage collected.
     */
    private val touchListenerHolders: MutableSet<RecyclerView.ViewHolder> =
        Collections.newSetFromMap(WeakHashMap<RecyclerView.ViewHolder, Boolean>())

    override fun getItemCount(): Int = displayList.size

    /**
     * Example: an available model with typeOfData 4 yields 4, while a null entry or one whose
     * isDataAvailable is false yields 7.
     */
    override fun getItemViewType(position: Int): Int {
        val item: RecognitionHubDashboardBaseModel? =
            displayList[position] as RecognitionHubDashboardBaseModel?
        // Items without data fall back to the loading row
        return if (item != null && item.isDataAvailable) {
            item.typeOfData
        } else {
            7
        }
    }

    /**
     * Switches on the holder's view type and also checks its class, so a holder that does not
     * match its type binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                if (holder is RewardWalletViewHolder) {
                    walletResponse?.let { holder.bindWallet(it) }
                }
            }
            1 -> {
                if (holder is AwardPreviewViewHolder) {
                    // A fresh copy is passed, so the holder never holds awardList itself.
                    holder.bindAwards(ArrayList<Any?>(awardList))
                }
            }
            2 -> {
                if (holder is NominateColleagueViewHolder) {
                    val items = personsList
                    val awardsEmpty = awardList.isEmpty()
                    BrandColors.primaryColor()
                    val binding = holder.binding
                    binding.setItemCount(items.size)
                    // The inner adapter is created on the first bind of this holder and reused, so
                    // later binds only push new data.
                    if (holder.adapter == null) {
                        val context = holder.context
                        val listener = holder.listener
                        val nominateAdapter = NominateColleagueAdapter(context, listener, limited = false)
                        holder.adapter = nominateAdapter
                        binding.rvItems.adapter = nominateAdapter
                    }
                    holder.adapter?.updateData(items)
                    if (awardsEmpty) {
                        ViewVisibility.hide(binding.clBorderAbove)
                    } else {
                        ViewVisibility.show(binding.clBorderAbove)
                    }
                    // A new layout manager and snap helper are set on every bind; clearing any
                    // fling listener left by an earlier snap helper lets the new one attach.
                    binding.rvItems.layoutManager = NominateColleagueLayoutManager(items)
                    val snapHelper = CarouselSnapHelper(0)
                    binding.rvItems.onFlingListener = null
                    snapHelper.attachToRecyclerView(binding.rvItems)
                    // The View All click gets a snapshot of the list at bind time, not the live
                    // personsList.
                    val itemsCopy = ArrayList(items)
                    binding.tvViewAll.setOnClickListener(DispatchingClickListener(19, holder, itemsCopy))
                }
            }
            3 -> {
                if (holder is AwardBorderViewHolder) {
                    val awardsEmpty = awardList.isEmpty()
                    val personsEmpty = personsList.isEmpty()
                    holder.binding.setCanNominate(canNominate)
                    holder.binding.setBrandColor(BrandColors.primaryColor())
                    ImageTint.applyTint(holder.binding.illustrationOverlay, BrandColors.primaryColor())
                    holder.binding.btnNominate.setOnClickListener(m_2(holder, 7))
                    // The border group hides only when both awards and persons are empty; either
                    // one alone keeps it visible.
                    if (awardsEmpty && personsEmpty) {
                        ViewVisibility.hide(holder.binding.borderGroup)
                    } else {
                        ViewVisibility.show(holder.binding.borderGroup)
                    }
                }
            }
            4 -> {
                if (holder is AwardsListViewHolder) {
                    val items = manageAwardsList
                    val binding = holder.binding
                    BrandColors.primaryColor()
                    binding.setItemCount(items.size)
                    val recyclerView = binding.rvAwards
                    binding.root.context
                    recyclerView.layoutManager = AwardsListLayoutManager(items, holder)
                    // add returns true only the first time this holder is seen, so the touch
                    // listener is attached once per holder.
                    if (touchListenerHolders.add(holder)) {
                        binding.rvAwards.addOnItemTouchListener(AwardsListTouchListener(holder))
                    }
                    // A new preview adapter is built on every bind, unlike types 2 and 6, which
                    // reuse theirs.
                    val listAdapter = DashboardPreviewAdapter(holder.listener, items, 0)
                    // The dashboard previews at most eight entries
                    if (items.size > 8) {
                        listAdapter.updateData(items.subList(0, 8))
                    } else {
                        listAdapter.updateData(items)
                    }
                    binding.rvAwards.adapter = listAdapter
                    // View All receives the full live list, not the eight-entry preview.
                    binding.tvViewAll.setOnClickListener(DispatchingClickListener(18, holder, items))
                }
            }
            5 -> {
                if (holder is TeamMateListViewHolder) {
                    val items = myTeamMateList
                    val binding = holder.binding
                    BrandColors.primaryColor()
                    binding.setItemCount(items.size)
                    val recyclerView = binding.rvTeammates
                    binding.root.context
                    recyclerView.layoutManager = TeamMateListLayoutManager(items, holder)
                    // Same once-per-holder guard as type 4, sharing the same set.
                    if (touchListenerHolders.add(holder)) {
                        binding.rvTeammates.addOnItemTouchListener(TeamMateListTouchListener(holder))
                    }
                    val listAdapter = DashboardPreviewAdapter(holder.listener, items, 1)
                    // The dashboard previews at most eight entries
                    if (items.size > 8) {
                        listAdapter.updateData(items.subList(0, 8))
                    } else {
                        listAdapter.updateData(items)
                    }
                    binding.rvTeammates.adapter = listAdapter
                    binding.tvViewAll.setOnClickListener(DispatchingClickListener(21, holder, items))
                }
            }
            6 -> {
                if (holder is RecentWinnerViewHolder) {
                    val items = recentWinnersList
                    BrandColors.primaryColor()
                    val binding = holder.binding
                    binding.setItemCount(items.size)
                    // Created once per holder, then reused on later binds.
                    if (holder.adapter == null) {
                        val listener = holder.listener
                        val winnerAdapter = RecentWinnerAdapter(listener)
                        holder.adapter = winnerAdapter
                        binding.rvItems.adapter = winnerAdapter
                    }
                    // Only the first three winners are shown
                    if (items.size <= 3) {
                        holder.adapter?.updateData(items)
                    } else {
                        val firstItems = ArrayList(items.subList(0, 3))
                        holder.adapter?.updateData(firstItems)
                    }
                    val recyclerView = binding.rvItems
                    val context = holder.context
                    // The layout manager receives the full list, although the adapter holds at
                    // most three entries.
                    recyclerView.layoutManager = RecentWinnerLayoutManager(items)
                    binding.rvItems.onFlingListener = null
                    CarouselSnapHelper(0).attachToRecyclerView(binding.rvItems)
                    binding.tvViewAll.setOnClickListener(DispatchingClickListener(20, holder, items))
                    // The title is reset from a string resource on each bind, because type 6
                    // shares its layout with type 2.
                    binding.tvTitle.text = context.getString(2131953620)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Maps each view type to its holder. Types 2 and 6 inflate the same layout into different
     * holders. Types 4 and 5 take the listener before the context. Type 7 and any unknown type
     * both produce a LoadingViewHolder but inflate different layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = manageAwardsListener
        return when (viewType) {
            0 -> {
                RewardWalletViewHolder(
                    BindingInflater.inflate(parent, 2131558817, parent, false, null) as RewardWalletBinding,
                    parent.context,
                    listener
                )
            }
            1 -> {
                AwardPreviewViewHolder(
                    BindingInflater.inflate(parent, 2131558849, parent, false, null) as AwardsPreviewBinding,
                    parent.context,
                    listener
                )
            }
            2 -> {
                NominateColleagueViewHolder(
                    BindingInflater.inflate(parent, 2131558984, parent, false, null) as AwardSectionBinding,
                    parent.context,
                    listener
                )
            }
            3 -> {
                AwardBorderViewHolder(
                    BindingInflater.inflate(parent, 2131558986, parent, false, null) as RecognitionHubDashboardPeerBinding,
                    parent.context,
                    listener
                )
            }
            4 -> {
                AwardsListViewHolder(
                    BindingInflater.inflate(parent, 2131558761, parent, false, null) as ManageAwardBinding,
                    listener,
                    parent.context
                )
            }
            5 -> {
                TeamMateListViewHolder(
                    BindingInflater.inflate(parent, 2131558988, parent, false, null) as RecognitionHubDashboardTeammateBinding,
                    listener,
                    parent.context
                )
            }
            6 -> {
                RecentWinnerViewHolder(
                    BindingInflater.inflate(parent, 2131558984, parent, false, null) as AwardSectionBinding,
                    parent.context,
                    listener
                )
            }
            7 -> {
                val binding = BindingInflater.inflate(parent, 2131558766, parent, false, null) as LoadingBinding
                LoadingViewHolder(binding.root)
            }
            else -> {
                val binding = BindingInflater.inflate(parent, 2131558745, parent, false, null) as RecyclerTextBaseBinding
                LoadingViewHolder(binding.root)
            }
        }
    }


    /**
     * Entry point for BindableAdapter; a null argument, or one that is not an ArrayList, makes the
     * cast throw.
     */
    override fun setData(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        updateDisplayData(data as ArrayList<Any?>)
    }

    /**
     * oldList is displayList itself, so the diff must be calculated before the list is cleared.
     * The contents are then replaced before dispatching, so the RecyclerView reads the new entries
     * when the notifications arrive.
     */
    fun updateDisplayData(newList: ArrayList<Any?>) {
        val oldList = displayList
        val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(oldList, newList, 9))
        oldList.clear()
        oldList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }
}
