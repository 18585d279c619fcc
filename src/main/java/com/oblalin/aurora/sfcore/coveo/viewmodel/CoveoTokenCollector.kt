/*
 * Handles each state of the token flow. A success stores the token in tokenLiveData and shared
 * preferences and records the organization id, an error either requests the token again or signals
 * failure, and other states are ignored.
 */
package com.oblalin.aurora.sfcore.coveo.viewmodel

import android.content.Context
import android.content.SharedPreferences
import analytics.Analytics
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.coveo.CoveoTokenResponse
import config.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession

class CoveoTokenCollector(val viewModel: CoveoSearchViewModel) : FlowCollector<Resource<BaseResponse<CoveoTokenResponse>>> {

    override suspend fun emit(value: Resource<BaseResponse<CoveoTokenResponse>>) {
        when (value) {
            is Resource.Success -> value.data?.result?.let {
                viewModel.tokenLiveData.postValue(it.body?.token)
                AppConfig.getInstance()
                UserSession.organizationId = it.body?.organizationId
                if (AppConfig.isAnalyticsEnabled()) Analytics.setProperty("coveoOrgId", it.body?.organizationId)
                AppConfig.getInstance()
                val token = it.body?.token
                val prefs: SharedPreferences = AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                // apply() saves the preference in memory at once and writes it to disk in the
                // background.
                prefs.edit().apply {
                    putString("coveo_token", token)
                    apply()
                }
            }
            is Resource.Error -> {
                // Each error uses one retry. With retryCount 1, one more request is made, and the
                // next error posts true to tokenErrorLiveData.
                if (viewModel.retryCount > 0) {
                    viewModel.retryCount--
                    viewModel.getCoveoToken(0, true)
                } else {
                    viewModel.tokenErrorLiveData.postValue(true)
                }
            }
            else -> {
            }
        }

    }

}
