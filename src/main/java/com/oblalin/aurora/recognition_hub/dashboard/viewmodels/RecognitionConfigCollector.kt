/*
 * Handles the recognition config response. A success is stored in RecognitionConfigCache and its
 * expertise flag, company value mode and admin reward flag are published, falling back to false or
 * empty when fields are null. An error calls back into the view model, whose counter decides
 * whether another fetch happens.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import cache.RecognitionConfigCache
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.RecognitionConfigResponse
import kotlinx.coroutines.flow.FlowCollector
import app.events2.AppSettings

class RecognitionConfigCollector(
    private val viewModel: RecognitionCommonViewModel
) : FlowCollector<Resource<RecognitionConfigResponse?>> {
    override suspend fun emit(value: Resource<RecognitionConfigResponse?>) {
        when (value) {
            is Resource.Success -> {
                RecognitionConfigCache.recognitionConfig = value.data
                viewModel.expertiseEnabled.postValue(value.data?.isExpertiseEnabled ?: false)
                viewModel.companyValueMode.postValue(value.data?.companyValueMode ?: "")
                // The flag written here is one of the conditions checkRecognitionRewardWallet
                // reads, so the wallet check depends on a config having arrived first.
                AppSettings.setRecognitionRewardFlowEnabledFromAdmin(
                    value.data?.rewardConfig?.enabled ?: false
                )
            }
            is Resource.Error -> {
                viewModel.callConfigApiForCompanyValueAndExpertise()
            }
            else -> {}
        }
    }
}
