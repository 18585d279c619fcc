/*
 * Holds checkout and order history state for the reward store and starts its network work.
 * redeemAward and resendAward launch repository blocks. getRewardOrderList launches a list block
 * whose emissions RewardOrderCollector writes back into the two order lists, offsets and LiveData
 * declared here. loadRewardOrders restarts the history from the first page.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardRedeemItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardRedeemRequest
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreItem
import com.oblalin.aurora.commons.model.recognition.reward_store.Transaction
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.reward.repo.RewardStoreRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import helpers.CountUtils

class RewardStoreCheckoutViewModel(
    val repo: RewardStoreRepository
) : BaseViewModel(0) {
    internal var selectedOrder: OrderResponse? = null
    internal var amountDue: Double = 0.0
    internal var pointsBalance: Double = 0.0
    internal var currencyBalance: Double = 0.0
    var lastRequestId: String? = null
    /**
     * Main history rows, filled by collection outside load-more mode; the list may end with a
     * loader row.
     */
    val rewardHistoryItems: ArrayList<OrderResponse> = ArrayList()
    /**
     * Rows of the load-more list, kept apart from the main history.
     */
    val loadMoreItems: ArrayList<OrderResponse> = ArrayList()
    /**
     * Posts Pair(true, null) when a refresh with the paging callback starts; load-more results
     * post false with either a no-results throwable or null.
     */
    val checkoutErrorEvent = QueuedLiveData<Pair<Boolean, Throwable?>>()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val resultLiveData: MutableLiveData<Any?> = MutableLiveData()
    val selectedItemLiveData: MutableLiveData<RewardStoreItem> = MutableLiveData()
    val rewardHistoryLiveData: MutableLiveData<ArrayList<OrderResponse>> = MutableLiveData()
    val loadMoreLiveData: MutableLiveData<ArrayList<OrderResponse>> = MutableLiveData()
    /**
     * Start offsets set by RewardOrderCollector, localOffset for load-more and itemOffset for the
     * main list; each returns to 0 once every row has arrived.
     */
    internal var localOffset: Int = 0
    internal var itemOffset: Int = 0
    internal var totalCount: Int = 0
    var emailAddress: String? = null
    /** The text the order history search asks for (null or blank: all orders). */
    var orderSearchTerm: String? = null
    internal var pageSize: Int = 0
    /**
     * Handle to the most recently launched list request job.
     */
    private var currentJob: Job? = null
    var selectedItem: RewardStoreItem? = null

    /**
     * The request is built from selectedItemLiveData rather than the selectedItem field, so that
     * LiveData must already hold the chosen reward; emailAddress is read at call time.
     */
    fun redeemAward() {
        progressLiveData.postValue(true)
        val request = RewardRedeemRequest().apply {
            transaction = Transaction().apply {
                category = "REDEMPTION"
                val rewardObject = RewardRedeemItem().apply {
                    this.ruid = selectedItemLiveData.value?.ruid
                    this.currencyCode = selectedItemLiveData.value?.currencyCode
                    this.currencyAmount = CountUtils.toCurrencyAmount(selectedItemLiveData.value?.currencyAmount)
                    this.points = selectedItemLiveData.value?.points
                    this.emailAddress = this@RewardStoreCheckoutViewModel.emailAddress
                }
                item = rewardObject
            }
        }
        viewModelScope.launch {
            redeemAwardBlock(this@RewardStoreCheckoutViewModel, request)
        }
    }

    /**
     * Shows progress, then hands the whole resend to resendAwardBlock in viewModelScope.
     */
    fun resendAward() {
        progressLiveData.postValue(true)
        viewModelScope.launch {
            resendAwardBlock(this@RewardStoreCheckoutViewModel)
        }
    }

    /**
     * loadMore only controls whether the refresh state and the paging event are posted; it is not
     * passed to rewardOrderListBlock.
     */
    @Suppress("SameParameterValue")
    fun getRewardOrderList(
        loadMore: Boolean = false,
        enableLoadMore: Boolean = false,
        triggerPaigingCallback: Boolean = false
    ) {
        emptyVisibility.postValue(View.GONE)
        if (!loadMore) {
            refreshLiveData.postValue(true)
            if (triggerPaigingCallback) checkoutErrorEvent.postValue(
                Pair(true, null)
            )
        }
        if (enableLoadMore) {
            loaderVisibility.postValue(View.VISIBLE)
        }
        currentJob = viewModelScope.launch(
            block = rewardOrderListBlock(this, triggerPaigingCallback, enableLoadMore),
        )
    }

    /** Loads the order history again from the first page; clearList drops the rows shown so far. */
    fun loadRewardOrders(clearList: Boolean, showLoader: Boolean) {
        // Resetting both offsets along with the list keeps the next page from resuming at a stale
        // position.
        if (clearList) {
            rewardHistoryItems.clear()
            itemOffset = 0
            localOffset = 0
        }
        getRewardOrderList(loadMore = false, enableLoadMore = showLoader)
    }

    /**
     * Drops the last element only if it is a loader row; an empty list is left unchanged.
     */
    fun removeLoaderItem(items: ArrayList<OrderResponse>) {
        if ((items.size) > 0 && items[items.size - 1].isLoaderUi) {
            items.removeAt(items.size - 1)
        }
    }
}
