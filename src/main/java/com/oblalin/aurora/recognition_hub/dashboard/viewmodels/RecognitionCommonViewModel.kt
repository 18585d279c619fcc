/*
 * Loads the recognition config and the reward wallet for recognition screens.
 * callConfigApiForCompanyValueAndExpertise starts a config fetch collected by
 * RecognitionConfigCollector, which calls it again on error, so a counter bounds the calls.
 * checkRecognitionRewardWallet fetches the wallet only when AppSettings allows it. It posts the
 * wallet both as is and wrapped in WalletToMLSResponse.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.dashboard.repository.RecognitionCommonRepository
import kotlinx.coroutines.launch
import app.events2.AppSettings

class RecognitionCommonViewModel(private val repository: RecognitionCommonRepository = RecognitionCommonRepository(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService)) : BaseViewModel() {

    val expertiseEnabled = QueuedLiveData<Boolean>()
    val companyValueMode = QueuedLiveData<String>()
    val rewardConfigState = QueuedLiveData<Any?>()
    val rewardState = QueuedLiveData<WalletToMLSResponse?>()
    val walletResponse = androidx.lifecycle.MutableLiveData<com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse?>()

    // Remaining attempts for the config call.
    private var pendingConfigCalls: Int = 2

    fun callConfigApiForCompanyValueAndExpertise() {
        // The counter is decremented before the check. The first call goes from 2 to 1 and
        // fetches. A second call, for example from the collector's error branch, goes to 0 and
        // fetches nothing, as does every later call.
        pendingConfigCalls--
        if (pendingConfigCalls > 0) {
            viewModelScope.launch {
                repository.getRecognitionConfig().collect(
                    RecognitionConfigCollector(this@RecognitionCommonViewModel)
                )
            }
        }
    }

    /**
     * Fetches the reward wallet when rewards or reward redemption are enabled.
     */
    fun checkRewardWallet() = checkRecognitionRewardWallet()

    fun checkRecognitionRewardWallet() {
        // The two branches differ only in the preference key. Either flag, together with the admin
        // reward flag, hub enablement and user readiness, triggers the fetch.
        if ((AppSettings.isRewardFlowEnabledFromAdmin &&
                    AppSettings.preferences.getBoolean("isRecognitionRewardRedemptionFlowEnable", false) &&
                    AppSettings.isRecognitionHubEnabled && AppSettings.isRecognitionUserReady) ||
            (AppSettings.isRewardFlowEnabledFromAdmin &&
                    AppSettings.preferences.getBoolean("isRecognitionRewardFlowEnable", false) &&
                    AppSettings.isRecognitionHubEnabled && AppSettings.isRecognitionUserReady)
        ) {
            viewModelScope.launch {
                // A null wallet posts nothing, so both LiveData fields keep their earlier values.
                repository.checkRecognitionRewardWallet()?.let { walletResponse.postValue(it); rewardState.postValue(WalletToMLSResponse(it)) }
            }
        }
    }

}
