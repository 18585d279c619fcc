/*
 * Shows either award cards or people rows in a RecyclerView. The viewType constructor value picks
 * one kind for the whole list: 0 means AwardDetail items bound to AwardViewHolder, and any other
 * value means PeopleItem items bound to ActivityViewHolder. Rows live in items, which changes only
 * through submitItems; that method diffs the old rows against the new ones with
 * CompanyValueDiffCallback before swapping contents. One Picasso instance is built per adapter
 * over an OkHttp client and handed to each holder for avatar loading. The shared
 * IManageAwardListener is set on every bound row's binding.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterPeerToPeerActivityBinding
import app.binding.AdapterPeerToPeerAwardBinding
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.DialogCallbackDispatcher
import com.oblalin.aurora.recognition_hub.R
import appcontext.AppContextHolder
import diff.CompanyValueDiffCallback
import app.feed.binding.StringUtils
import W3.ViewUtils

class AwardListAdapter constructor(mCallBack: IManageAwardListener, data: ArrayList<*>, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by getItemCount and onBindViewHolder; submitItems clears and refills it after the diff
     * is computed against its old contents.
     */
    val items: ArrayList<Any> = ArrayList<Any>()
    val picasso: Picasso
    val callback: IManageAwardListener


    init {
        // Built on the application context, so the Picasso instance holds no view or activity
        // context. Downloads go through the client from AppUtils.createHttpClient.
        val builder: Picasso.Builder = Picasso.Builder(AppContextHolder.appContext)
        builder.downloader(
            OkHttp3Downloader(
                AppUtils.createHttpClient()
            )
        )
        this.picasso = builder.build()
        this.callback = mCallBack
    }

    // View type 0 lists awards, any other value lists people
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Switches on the adapter's viewType property, not the parameter, so every holder in one
        // adapter is the same kind.
        return when (this.viewType) {
            0 -> {
                // The result is cast to the generated binding for adapter_peer_to_peer_award; a
                // layout whose binding is of another type would throw ClassCastException here.
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.adapter_peer_to_peer_award,
                        parent,
                        false,
                        null
                    )

                AwardViewHolder(
                    binding as AdapterPeerToPeerAwardBinding,
                    callback,
                    parent.context,
                    picasso,
                    parent
                )
            }
            else -> {
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.adapter_peer_to_peer_activity,
                        parent,
                        false,
                        null
                    )
                ActivityViewHolder(
                    binding as AdapterPeerToPeerActivityBinding,
                    callback,
                    parent.context,
                    picasso,
                    parent
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> return items.size
            else -> return items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        var item: Any?
        when (viewType) {
            0 -> {
                // When viewType is 0, each item is cast to AwardDetail; an item of another type
                // throws here.
                item = items[pos] as AwardDetail?
                if (item != null) {
                    val viewHolder = holder as AwardViewHolder
                    // Only the row at the last position gets a right margin of R.dimen.standard_1;
                    // with 5 items, that is position 4. The type check guards the LayoutParams
                    // cast.
                    if (pos == itemCount - 1 && holder.itemView
                            .layoutParams is RecyclerView.LayoutParams
                    ) {
                        val params = holder.itemView
                            .layoutParams as RecyclerView.LayoutParams
                        val dimensionStandardHorizontal: Int =
                            viewHolder.context.resources
                                .getDimension(R.dimen.standard_1)
                                .toInt()
                        params.rightMargin = dimensionStandardHorizontal
                        holder.itemView.layoutParams = params
                    }
                    viewHolder.binding.setItem(item)
                    viewHolder.binding.setListener(viewHolder.callback)
                }
            }

            else -> {
                // When viewType is not 0, each item is cast to PeopleItem and bound the same way,
                // plus a role line and an avatar.
                item = items[pos] as PeopleItem?
                if (item != null) {
                    val cv = holder as ActivityViewHolder
                    if (pos == itemCount - 1 && holder.itemView
                            .layoutParams is RecyclerView.LayoutParams
                    ) {
                        val params = holder.itemView
                            .layoutParams as RecyclerView.LayoutParams
                        val dimensionStandardHorizontal: Int =
                            cv.context.resources
                                .getDimension(R.dimen.standard_1)
                                .toInt()
                        params.rightMargin = dimensionStandardHorizontal
                        holder.itemView.layoutParams = params
                    }
                    cv.binding.setItem(item)
                    cv.binding.setListener(cv.callback)
                    // The role view is shown only when the item's title is a valid value per
                    // StringUtils, and hidden otherwise.
                    if (StringUtils.isValidValue(
                            item.title
                        )
                    ) {
                        ViewUtils.show(cv.binding.role)
                    } else {
                        ViewUtils.hide(cv.binding.role)
                    }
                    val url = item.img
                    val errorDrawable: Drawable? =
                        ContextCompat.getDrawable(
                            cv.binding.avatarView.context,
                            R.drawable.default_avatar_icon
                        )
                    // The avatar loads only when the default avatar drawable resolves. The image
                    // is fitted and center-cropped, falls back to that drawable on error, and
                    // passes 2, the holder and the drawable to DialogCallbackDispatcher.
                    if (errorDrawable != null) {
                        val picasso = cv.picasso
                        if (picasso != null) {
                            val requestCreator: RequestCreator = picasso.load(url)
                            requestCreator.fit()
                            requestCreator.error(errorDrawable)
                            requestCreator.centerCrop()
                            requestCreator.into(cv.binding.avatarView, DialogCallbackDispatcher(2, cv, errorDrawable))
                        }
                    }
                }
            }
        }
    }

    /** Shows the entries of a dashboard preview (null entries are left out). */
    fun updateData(data: List<*>) = submitItems(data.filterNotNull())

    /**
     * Replaces the rows with newItems and animates the change. calculateDiff runs synchronously
     * while items still holds the old rows, and the callback receives that same list, so clear and
     * addAll must come after it. The two branches differ only in the number given to
     * CompanyValueDiffCallback, 7 or 17.
     */
    fun submitItems(newItems: List<Any>) {
        when (viewType) {
            0 -> {
                val diffUtilCallback: CompanyValueDiffCallback =
                    CompanyValueDiffCallback(
                        items,
                        newItems, 7
                    )
                val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
                items.clear()
                items.addAll(newItems)
                // Dispatching after the swap lets RecyclerView apply inserts, removals and moves
                // while binding from the new contents.
                result.dispatchUpdatesTo(this)
            }
            else -> {
                val diffUtilCallback: CompanyValueDiffCallback =
                    CompanyValueDiffCallback(
                        items,
                        newItems, 17
                    )
                val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
                items.clear()
                items.addAll(newItems)
                result.dispatchUpdatesTo(this)
            }

        }
    }
}
