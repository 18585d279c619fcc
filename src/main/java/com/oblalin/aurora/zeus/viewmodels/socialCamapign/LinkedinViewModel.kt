package com.oblalin.aurora.zeus.viewmodels.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/** Holds the result of the LinkedIn access token for the account connection screen. */
class LinkedinViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Any?>()

    override fun fetchValueFromRepository(): LiveData<Any?> = resultLiveData
}
