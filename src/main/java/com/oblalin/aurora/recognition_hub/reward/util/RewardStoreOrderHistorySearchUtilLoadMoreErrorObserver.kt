/*
 * Reacts to the order history's load-more and error pair; a null pair changes nothing. It
 * dismisses the loading dialog, writes the load-more flag into the binding and forces a rebind,
 * then handles any error. An ERROR_NO_RESULTS_EPS message gets the no-order-history title and
 * message, and any other error goes to the shared error display.
 */
package com.oblalin.aurora.recognition_hub.reward.util

import app.binding.recognition.RewardStoreOrderHistoryBinding
import app.binding.recognition.RewardStoreOrderHistoryBindingImpl
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.recognition_hub.R

/**
 * Updates the load-more state and shows the empty or error view of the order history.
 */
internal class RewardStoreOrderHistorySearchUtilLoadMoreErrorObserver(
    private val searchUtil: RewardStoreOrderHistorySearchUtil,
    private val binding: RewardStoreOrderHistoryBinding,
) : (Pair<Boolean?, Throwable?>?) -> Unit {
    override fun invoke(result: Pair<Boolean?, Throwable?>?) {
        if (result != null) {
            searchUtil.loadingDialog?.dismiss()

            // Set the load-more variable and request a rebind
            val bindingImpl = binding as RewardStoreOrderHistoryBindingImpl
            // The field is assigned directly. The dirty flag, the property notification and the
            // rebind request below are what make the binding redraw it.
            bindingImpl.mLoadMore = result.first
            // The bit is set while holding the binding as a lock, and OR keeps any flags already
            // pending.
            synchronized(bindingImpl) {
                bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x10L
            }
            bindingImpl.notifyPropertyChanged(225)
            bindingImpl.requestRebind()

            if (result.second != null) {
                val error = result.second
                // The empty view is shown for every error before its content is chosen.
                searchUtil.showEmptyView(binding, true)

                if (error?.message == "ERROR_NO_RESULTS_EPS") {
                    binding.noDataLayout.setTitle(binding.root.context.getString(R.string.no_order_history))
                    binding.noDataLayout.setMessage(binding.root.context.getString(R.string.then_please_place_order_to_see_order_history))
                    searchUtil.showEmptyView(binding, true)
                } else {
                    // The current history size is passed along, and counts as 0 when no history
                    // has been loaded.
                    CommonUtils.showErrorMessage(
                        searchUtil.context,
                        error ?: Throwable("Genric"),
                        searchUtil.viewModel.rewardHistoryLiveData.value?.size ?: 0,
                        binding.noDataLayout.rLayoutNodataAvailable,
                        binding.noDataLayout.noresultstextview,
                        binding.noDataLayout.noresultstextviewText
                    )
                }
            }
        }
    }
}
