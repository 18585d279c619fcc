/*
 * Applies the profile flow's result. A success with a result may update the session email and
 * posts true to userDataLiveData whether or not the email changed, while errors and other states
 * post nothing.
 */
package com.oblalin.aurora.sfcore.coveo.viewmodel

import analytics.Analytics
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.profile.Result
import com.oblalin.aurora.sfcore.utils.AppUtils
import config.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession

class UserProfileCollector(val viewModel: CoveoSearchViewModel) : FlowCollector<Resource<BaseResponse<Result>>> {

    override suspend fun emit(value: Resource<BaseResponse<Result>>) {
        when (value) {
            is Resource.Success -> value.data?.result?.let {
                AppConfig.getInstance()
                // Only a valid email that differs from the stored one replaces it. For example, an
                // empty stored email and a valid new one lead to the update and an analytics
                // property.
                if (AppUtils.isValidEmail(it.email) && (!AppUtils.isValidEmail(UserSession.userEmail) || UserSession.userEmail != it.email)) {
                    UserSession.userEmail = it.email
                    if (AppConfig.isAnalyticsEnabled()) Analytics.setProperty("userEmail", it.email)
                }
                viewModel.userDataLiveData.postValue(true)
            }
            is Resource.Error -> {
            }
            else -> {
            }
        }
    }

}
