package com.oblalin.aurora.zeus.viewmodels.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/** Holds the result of saving a connected app's token for the account connection screen. */
class SaveTokenViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Any?>()

    override fun fetchValueFromRepository(): LiveData<Any?> = resultLiveData
}
