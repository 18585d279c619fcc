/*
 * Shows a loaded order history page; a null list changes nothing. It dismisses the loading dialog,
 * shows the record count from the view model's total, sets the has-data flag and submits a copy of
 * the list to the adapter.
 */
package com.oblalin.aurora.recognition_hub.reward.util

import app.binding.recognition.RewardStoreOrderHistoryBinding
import app.ui.adapters.OrderAdapter
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import com.oblalin.aurora.recognition_hub.R
import viewutils.visible

/**
 * Shows the loaded order history and its record count.
 */
internal class RewardStoreOrderHistorySearchUtilOrderListObserver(
    private val searchUtil: RewardStoreOrderHistorySearchUtil,
    private val binding: RewardStoreOrderHistoryBinding,
    private val orderAdapter: OrderAdapter?,
) : (ArrayList<OrderResponse>?) -> Unit {
    override fun invoke(result: ArrayList<OrderResponse>?) {
        if (result != null) {
            searchUtil.loadingDialog?.dismiss()
            binding.cardCounts.visible()

            // The count comes from totalCount, not from the list size. A total of 1 uses the
            // singular text, while 0 or 25 use the plural text with the number.
            binding.cardCounts.text = if (searchUtil.viewModel.totalCount == 1) {
                searchUtil.context.getString(R.string.displaying_1_record, "1")
            } else {
                searchUtil.context.getString(R.string.displaying_total_records, searchUtil.viewModel.totalCount.toString())
            }

            binding.setHasData(result.size > 0)
            // A null adapter skips only this step; the count and has-data flag are still set.
            orderAdapter?.submitList(ArrayList(result))
        }
    }
}
