package com.oblalin.aurora.sfcore.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard

/** The sfcore home list (carousel section, latest contents and sites) and its refresh state. */
class HomeNewViewModel : ViewModel() {
    val homeItems = ArrayList<Any>()
    val homeItemsLiveData = MutableLiveData<ArrayList<Any>>()
    val refreshPosition = MutableLiveData<Int>()
    val refreshing = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Throwable?>()

    /** The index of the campaign's card in the carousel, -1 when it is not there. */
    fun getCampaignPosition(campaignId: String?, cards: List<CarousalCard>?): Int =
        cards?.indexOfFirst { it.campaignData.campaignId.equals(campaignId, true) } ?: -1
}
