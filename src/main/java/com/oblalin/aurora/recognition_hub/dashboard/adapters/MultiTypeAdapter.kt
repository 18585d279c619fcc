/*
 * Backs three kinds of list with one RecyclerView adapter, and which kind is fixed by the
 * constructor used, through viewType. Each mode reads its rows from a different field: the people
 * mode from dataList, the Confluence mode from dataList with the recycler view in callbackOrList,
 * and the activity-post mode from callbackOrList with the recycler view in dataList.
 * getItemViewType sorts each row into content or loader, onCreateViewHolder builds the matching
 * holder for the mode, and onBindViewHolder casts the holder back by the same rule, so these three
 * methods must stay in step. The anonymous flag hides people avatars and, in modes 1 and 2,
 * decides whether the loading spinner shows.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import activity.ActivityViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConfluenceBinding
import app.ui.holder.PostClickListener
import com.oblalin.aurora.commons.model.confluence.ConfluenceItem
import com.oblalin.aurora.commons.model.confluence.ListOfConfluenceItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.sfcore.utils.AppUtils as SfAppUtils
import com.oblalin.aurora.sfcore.views.CustomRecyclerView as SalesforceCustomRecyclerView
import com.oblalin.aurora.sfcore.views.ProgressViewHolder as SalesforceProgressViewHolder
import com.oblalin.aurora.zeus.content_detail.event.ContentEventClickListener
import com.oblalin.aurora.zeus.views.ProgressViewHolder as ZeusProgressViewHolder
import confluence.ConfluenceHolder
import extensions.TextViewExtensions
import extensions.ViewExtensions
import imageloading.PicassoProvider
import imaging.ImageUtils
import peoplebinding.PeopleItemBinding
import postbinding.PostItemBinding
import progress.ProgressViewHolder
import validation.ValueValidator

class MultiTypeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: people list, 1: sfcore file list, 2: zeus file list
    val viewType: Int
    /**
     * Holds the click listener in mode 0, the recycler view in mode 2 and the row list in mode 1;
     * each use casts it to the type that its mode stored.
     */
    var callbackOrList : Any
    /**
     * Holds the people list in mode 0, the ConfluenceItem list in mode 2 and the
     * SalesforceCustomRecyclerView in mode 1, where it is never read as a list.
     */
    val dataList : Any

    /**
     * Read only at bind time; changing it notifies nothing, so rows already shown keep their state
     * until they are rebound.
     */
    var anonymous:Boolean = false

    /**
     * Mode 0 starts with an empty people list of its own.
     */
    constructor(callback: IRecyclerViewClickListener) {
        this.viewType = 0
        this.callbackOrList = callback
        dataList = ArrayList<PeopleItem>()
    }

    constructor(listFiles: ArrayList<ConfluenceItem?>, recyclerView: CustomRecyclerView) {
        this.viewType = 2
        dataList = listFiles
        this.callbackOrList = recyclerView
    }

    constructor(listFiles: ArrayList<ListOfConfluenceItem?>, recyclerView: SalesforceCustomRecyclerView) {
        this.viewType = 1
        this.callbackOrList = listFiles
        dataList = recyclerView
    }

    /**
     * Row types differ by mode: mode 0 returns 2 for a loader item and 1 for a person, while modes
     * 1 and 2 return 0 for content and 1 for a loader.
     */
    override fun getItemViewType(position: Int): Int {
        when(viewType) {
            0 -> {
                val item = (dataList as ArrayList<*>).get(position)
                val peopleItem = item as PeopleItem
                if(peopleItem.isLoaderUi) return 2
                return 1
            }
            1 -> {
                val list = callbackOrList as List<*>
                // A null entry, or one whose itemType is null or empty, counts as a loader row.
                if (!list.isEmpty() && list.get(position) != null) {
                    val item = list.get(position) as ListOfConfluenceItem?
                    if (item != null) {
                        val itemType = item.itemType
                        if (itemType != null && itemType.length > 0) return 0
                    }
                }
                return 1
            }
            else -> {
                val list = dataList as ArrayList<*>
                if (!list.isEmpty()) {
                    val confluenceItem = list.get(position) as ConfluenceItem?
                    if (ValueValidator.isValid(confluenceItem?.id)) return 0
                }
                return 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter mode first and then on the row type from getItemViewType; mode 0
        // falls through to the code after the when.
        when(this.viewType) {
            1 -> {
                if(viewType == 0) {
                    val binding : PostItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.list_post_layout,parent,false)
                    return ActivityViewHolder(binding,parent.context)
                }
                return SalesforceProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_bar,parent,false))
            }
            2 -> {
                if(viewType == 0) {
                    val binding : ConfluenceBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.confluence_file_adapter_row,parent,false)
                    return ConfluenceHolder(binding,parent.context)
                }
                return ZeusProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pro_bar,parent,false))
            }
        }
        // In mode 0 only type 1 gets a people row, built with the listener that the mode-0
        // constructor stored; type-2 loaders get the feed progress bar.
        if(viewType == 1) {
            val binding = PeopleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PeopleViewHolder(binding,callbackOrList as IRecyclerViewClickListener)
        }
        return ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feed_progress_bar,parent,false))
    }

    override fun getItemCount(): Int {
        return when(viewType){
            // Mode 1 counts the list held in callbackOrList; the other modes count dataList.
            1 -> { (callbackOrList as List<*>).size }
            2 -> { (dataList as ArrayList<*>).size }
            else -> (dataList as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            1 -> {
                // The holder casts below assume getItemViewType returns the same type it did when
                // onCreateViewHolder built this holder.
                if(getItemViewType(position) == 0) {
                    val listItem = (callbackOrList as List<*>).get(position) as ListOfConfluenceItem?
                    if (listItem?.item != null) {
                        var zeusholder = holder as ActivityViewHolder
                        var activityFeed = listItem.item!!
                        zeusholder.binding.item = activityFeed
                        zeusholder.binding.context = zeusholder.itemView.context
                        zeusholder.binding.rootLayout.setOnClickListener(
                            PostClickListener(
                                2,
                                activityFeed,
                                zeusholder
                            )
                        )
                    }
                } else {
                    // The loader spins only when anonymous is set and the network is reachable; in
                    // every other case it is hidden.
                    if(anonymous && SfAppUtils.isNetworkAvailable()) {
                        var loderHolder = holder as SalesforceProgressViewHolder
                        loderHolder.progressBar.visibility = View.VISIBLE
                        loderHolder.progressBar.isIndeterminate = true
                    } else {
                        var loderHolder = holder as SalesforceProgressViewHolder
                        loderHolder.progressBar.visibility = View.GONE
                    }
                }
            }
            2 -> {
                if(getItemViewType(position) == 0) {
                    var confluenceItem = (dataList as ArrayList<*>).get(position) as ConfluenceItem?
                    if(confluenceItem != null) {
                        var confluenceHolder =  holder as ConfluenceHolder
                        confluenceHolder.binding.item = confluenceItem
                        confluenceHolder.binding.rootLayout.setOnClickListener(
                            ContentEventClickListener(
                                4,
                                confluenceItem,
                                confluenceHolder
                            )
                        )
                    }
                } else {
                    // Same rule as in mode 1, but the network check goes through the commons
                    // AppUtils.
                    if(anonymous && AppUtils.isNetworkAvailable()) {
                        var progressHolder =  holder as ZeusProgressViewHolder
                        progressHolder.progressBar.visibility = View.VISIBLE
                        progressHolder.progressBar.isIndeterminate = true
                    } else {
                        (holder as ZeusProgressViewHolder).progressBar.visibility = View.GONE
                    }
                }
            }
            else -> {
                bindPeopleOrLoader(holder,position)
            }
        }
    }

    private fun bindPeopleOrLoader(
        holderValue: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Row type 1 is a person; any other type is the loader row.
        if (getItemViewType(position) == 1) {
            val holder = holderValue as PeopleViewHolder
            val item = (dataList as ArrayList<*>)[position] as PeopleItem
            val showAnonymousProfile = anonymous
            PicassoProvider.getPicasso()
            holder.binding.listener = holder.callback

            // The flag is written onto the item before it is bound, so the binding sees the
            // current anonymous state.
            item.anonymous = showAnonymousProfile
            holder.binding.item = item
            // The message is limited to four lines, and a null message is shown as empty text.
            TextViewExtensions.makeTextViewResizable(holder.binding.txtMessage, 4, item.message ?: "", null, false, 0, false, false, null)
            // Anonymous rows show the ic_anonymous_d drawable and hide the role. The other branch
            // clears the background and shows the role again, because a recycled view may still
            // carry the anonymous look.
            if (showAnonymousProfile) {
                val avatarView = holder.binding.tvUserAvatar
                avatarView.background =
                    ContextCompat.getDrawable(avatarView.context, R.drawable.ic_anonymous_d)
                ViewExtensions.gone(holder.binding.tvNomineeRole)
            } else {
                holder.binding.tvUserAvatar.background = null
                ViewExtensions.show(holder.binding.tvNomineeRole)
                // Loads item.img into the avatar through the provider's Picasso, passing a grey
                // colour and the ic_profile drawable as the remaining arguments.
                ImageUtils.loadImage(
                    holder.binding.tvUserAvatar,
                    item.img,
                    PicassoProvider.getPicasso(),
                    holder.binding.tvUserAvatar.context.getColor(R.color.grey),
                    ContextCompat.getDrawable(holder.binding.tvUserAvatar.context, R.drawable.ic_profile)
                )
            }
        } else {
            // Unlike in modes 1 and 2, the mode-0 loader spins whenever the network is available,
            // whatever anonymous is.
            if (AppUtils.isNetworkAvailable()) {
                val holder = holderValue as ProgressViewHolder
                ViewExtensions.show(holder.progressBar)
                holder.progressBar.isIndeterminate = true
            } else {
                val holder = holderValue as ProgressViewHolder
                ViewExtensions.gone(holder.progressBar)
            }
        }
    }

    /**
     * The JVM name differs because the anonymous property already generates a setter called
     * setAnonymous, so both can exist; both branches store the same value.
     */
    @JvmName("setAnonymous1")
    fun setAnonymous(anonymous: Boolean) {
        when(viewType) {
            1 -> {
                this.anonymous = anonymous
            }
            else -> {
                this.anonymous = anonymous
            }
        }
    }
}
