/*
 * Binds the DelegateItem entries of an untyped list to delegate cards. setItems replaces the whole
 * list and redraws every row, and updateList feeds delegate items into it. Both listener getters
 * return the same manageAwardListener. Each card's root goes to ActionClickListener with code 11,
 * and its menu icon is made visible and goes to DelegateItemClickListener with 1.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import app.binding.DelegateItemBinding
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

/**
 * The delegate awards of the dashboard and its show-all list: each card opens the personalise
 * flow, its title nominates, and its menu goes to the listener.
 */
class RecognizeListAdapter(
    val manageAwardListener: IManageAwardListener,
    val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any?>()

    val listener: IManageAwardListener get() = manageAwardListener

    val recognitionListener: IManageAwardListener get() = manageAwardListener

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until the next call.
     */
    fun setItems(list: ArrayList<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun updateList(list: ArrayList<DelegateItem>) = setItems(ArrayList(list))

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DashboardItemViewHolder(this, DelegateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A null or non-DelegateItem entry returns early, so a recycled card keeps what its previous
     * bind set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as? DelegateItem ?: return
        // The cast holds because onCreateViewHolder only builds DashboardItemViewHolder.
        val binding = (holder as DashboardItemViewHolder).binding
        binding.setItem(item)
        // With no award or award name, the title falls back to the item's name.
        binding.tvTitle.text = item.award?.awardName ?: item.name
        binding.txtPeopleMessage.text = item.message ?: ""
        binding.rootLayout.setOnClickListener(ActionClickListener(this, 11, item, holder))
        binding.root.findViewById<android.view.View>(com.oblalin.aurora.R.id.menuIcon)
            .apply { visibility = android.view.View.VISIBLE }.setOnClickListener(DelegateItemClickListener(this, item, 1))
    }
}
