package com.oblalin.aurora.zeus.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard
import com.oblalin.aurora.zeus.modelnew.home.CarouselItem

/** The zeus home list: the carousel, latest sites, contents and sites, loaded from the dashboard endpoint. */
class HomeViewModel : ViewModel() {
    val items = ArrayList<Any>()
    val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    val shareStatus = MutableLiveData<Int>()
    val loadError = MutableLiveData<Throwable?>()

    fun loadHome() {
        HomeDashboard.load { dashboard, error ->
            if (dashboard != null) {
                items.clear()
                items.add(CarouselItem(dashboard.carousel ?: ArrayList()))
                dashboard.latest?.let { items.addAll(it) }
                dashboard.contents?.let { items.addAll(it) }
                dashboard.sites?.let { items.addAll(it) }
                dashboard.tiles?.let { items.addAll(it) }
                itemsLiveData.value = items
            }
            loadError.value = error
        }
    }

    /** The index of the campaign's card in the carousel, -1 when it is not there. */
    fun findCampaignIndex(campaignId: String?, cards: List<CarousalCard>?): Int =
        cards?.indexOfFirst { it.campaignData.campaignId.equals(campaignId, true) } ?: -1
}
