/*
 * Runs the checkout screen through a RewardStoreCheckoutViewModel, which it shares with the order
 * history sheet. The chosen denomination lives in selectedItemLiveData: list taps and the
 * first-item default write it, and its observer redraws the name and price. The redeem and resend
 * buttons only hand work to the view model. Replies come back on resultLiveData as an order or a
 * Throwable, and progressLiveData drives the spinner.
 */
package com.oblalin.aurora.recognition_hub.reward

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.RewardStoreItemAdapter
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import com.oblalin.aurora.recognition_hub.reward.repo.RewardStoreRepository
import com.oblalin.aurora.recognition_hub.reward.util.RewardStoreOrderHistorySearchUtil
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreCheckoutViewModel

/**
 * Checkout of one reward of the store (the "reward_data" extra): the user picks one of its
 * denominations (the first to begin with), redeems it against the wallet's points for the address
 * given, then may resend it.
 */
class RewardStoreCheckoutActivity : AppCompatActivity() {

    /**
     * Created on first use from onCreate. The provider keeps one view model per activity across
     * configuration changes, so the factory runs only when none is stored yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass; the cast holds only because the provider is asked
            // for RewardStoreCheckoutViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RewardStoreCheckoutViewModel(RewardStoreRepository(RecognitionServices.recognitionService)) as T
        })[RewardStoreCheckoutViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_store_checkout)
        // Null when the extra is absent; the list is then empty and the name falls back to empty
        // text.
        val reward = intent.getSerializableExtra("reward_data") as RewardStoreParentItem?
        val name = findViewById<TextView>(R.id.checkoutRewardName)
        val price = findViewById<TextView>(R.id.checkoutRewardPrice)
        // The name prefers the denomination's rewardName, then the brand's name. A selection worth
        // 500 points shows "500 pts", and no selection shows "0 pts".
        viewModel.selectedItemLiveData.observe(this) { item ->
            name.text = item?.rewardName ?: reward?.brand?.name ?: ""
            price.text = "${item?.points ?: 0} pts"
        }
        val denominations = RewardStoreItemAdapter(object : IRecyclerViewClickListener {
            override fun onItemClick(item: Any?) {
                viewModel.selectedItemLiveData.value = item as RewardStoreItem
            }
        })
        findViewById<RecyclerView>(R.id.checkoutDenominations).apply {
            layoutManager = LinearLayoutManager(this@RewardStoreCheckoutActivity)
            adapter = denominations
        }
        denominations.submitList(reward?.items.orEmpty())
        // Defaults to the first denomination only when nothing is selected, so a selection kept by
        // the view model across rotation is not reset; with no items nothing is selected.
        if (viewModel.selectedItemLiveData.value == null) reward?.items?.firstOrNull()?.let {
            viewModel.selectedItemLiveData.value = it
            denominations.selectedPosition = 0
        }
        val status = findViewById<TextView>(R.id.checkoutStatus)
        val progress = findViewById<ProgressBar>(R.id.checkoutProgress)
        val resend = findViewById<Button>(R.id.checkoutResend)
        findViewById<Button>(R.id.checkoutRedeem).setOnClickListener {
            // The address is read at tap time and stored before redeemAward, so the request uses
            // the field's current text.
            viewModel.emailAddress = findViewById<EditText>(R.id.checkoutEmail).text.toString()
            viewModel.redeemAward()
        }
        resend.setOnClickListener { viewModel.resendAward() }
        // The sheet shares this view model; an order tapped there is put on resultLiveData, so the
        // observer below shows its status and the resend button.
        findViewById<Button>(R.id.checkoutOrders).setOnClickListener { RewardStoreOrderHistorySearchUtil(this, viewModel).showOrderHistory() }
        viewModel.progressLiveData.observe(this) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        // Values other than an OrderResponse or a Throwable fall through the when and change
        // nothing.
        viewModel.resultLiveData.observe(this) { result ->
            when (result) {
                is OrderResponse -> {
                    status.text = result.status ?: ""
                    resend.visibility = View.VISIBLE
                    // The caller gets RESULT_OK whenever an order is shown here, including one
                    // picked from the history sheet.
                    setResult(RESULT_OK)
                }
                is Throwable -> status.text = com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(this, result) ?: ""
            }
        }
    }
}
