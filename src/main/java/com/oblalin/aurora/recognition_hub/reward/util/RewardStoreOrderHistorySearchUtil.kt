package com.oblalin.aurora.recognition_hub.reward.util

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.commons.utils.BottomSheetShowHandler
import dialogs.SheetDialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.binding.recognition.RewardStoreOrderHistoryBinding
import app.ui.adapters.OrderAdapter
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreCheckoutViewModel
import viewutils.gone
import viewutils.visible

/**
 * The order history search sheet: its loading dialog, the checkout view model that loads the
 * orders, and the observers that show them, the record count and the empty or error views.
 */
class RewardStoreOrderHistorySearchUtil(
    val context: Context,
    val viewModel: RewardStoreCheckoutViewModel
) {
    var loadingDialog: Dialog? = null

    /**
     * Shows the sheet with the user's orders; a search from its field lists the orders that match.
     */
    fun showOrderHistory() {
        val dialog = SheetDialog(context)
        val binding = DataBindingUtil.inflate<RewardStoreOrderHistoryBinding>(LayoutInflater.from(context), com.oblalin.aurora.R.layout.reward_store_order_history, null, false)
        // An order tapped becomes the checkout's selected order: the checkout shows its status and resends it.
        val orderAdapter = OrderAdapter(object : IRecyclerViewClickListener {
            override fun onItemClick(item: Any?) {
                val order = item as OrderResponse
                viewModel.selectedOrder = order
                viewModel.lastRequestId = order.requestId
                viewModel.resultLiveData.value = order
                dialog.dismiss()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = orderAdapter
        binding.searchEditText.setOnEditorActionListener { v, _, _ ->
            viewModel.orderSearchTerm = v.text.toString().trim()
            viewModel.getRewardOrderList(triggerPaigingCallback = true)
            true
        }
        dialog.setContentView(binding.root)
        dialog.setOnShowListener(BottomSheetShowHandler(dialog, context, dialog.behavior, binding, 5))
        setUpViewModelObserver(dialog, binding, orderAdapter)
        dialog.show()
        viewModel.getRewardOrderList(triggerPaigingCallback = true)
    }

    fun setUpViewModelObserver(owner: LifecycleOwner, binding: RewardStoreOrderHistoryBinding, orderAdapter: OrderAdapter?) {
        val loaded = RewardStoreOrderHistorySearchUtilOrderListObserver(this, binding, orderAdapter)
        viewModel.loadMoreLiveData.observe(owner) { loaded(it) }
        val failed = RewardStoreOrderHistorySearchUtilLoadMoreErrorObserver(this, binding)
        viewModel.checkoutErrorEvent.observe(owner) { failed(it?.let { Pair(it.first, it.second) }) }
    }

    companion object {
        /** Sets the sheet's has-data state (the count and list show only with data). */
        @JvmStatic
        fun updateSearchState(binding: RewardStoreOrderHistoryBinding, hasData: Boolean) {
            binding.setHasData(hasData)
        }
    }

    /** Shows the no-data layout when show is set, else hides it. */
    fun showEmptyView(binding: RewardStoreOrderHistoryBinding, show: Boolean) {
        if (show) binding.noDataLayout.rLayoutNodataAvailable.visible() else binding.noDataLayout.rLayoutNodataAvailable.gone()
    }
}
