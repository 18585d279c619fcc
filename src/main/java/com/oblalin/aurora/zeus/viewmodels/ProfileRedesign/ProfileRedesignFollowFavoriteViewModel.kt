package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import base.BaseViewModel
import requests.ApiRequest

/** The profile's follow and favourite buttons: each request set on requestTrigger is sent and its answer observed. */
class ProfileRedesignFollowFavoriteViewModel : BaseViewModel() {
    val request = ApiRequest()
    val requestTrigger = MutableLiveData<ApiRequest?>()

    @Suppress("UNCHECKED_CAST")
    override fun fetchValueFromRepository(): LiveData<Any?> =
        requestTrigger.switchMap { ProfileRedesignFollowFavoriteViewModelFetchValue(this).invoke(it) as LiveData<Any?>? }
}
