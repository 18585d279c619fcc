package com.oblalin.aurora.sfcore.viewmodels.Feed

import androidx.lifecycle.LiveData
import feed.viewmodel.SocialCampaignViewModel
import requests.ApiRequest

/**
 * The switch-map step of a view model's request live data; kind 22 (and any other) hands the
 * social campaign request's data to the view model's repository.
 */
class SwitchMapFunction(private val target: Any, private val kind: Int) : (ApiRequest) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: ApiRequest): LiveData<Any?> {
        val viewModel = target as SocialCampaignViewModel
        return viewModel.feedRepository.fetchValue(null, request.Data) as LiveData<Any?>
    }
}
