package com.oblalin.aurora.zeus.sitelisting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.question.NewSiteListingItem
import com.oblalin.aurora.networking.api_services.SitesService
import kotlinx.coroutines.launch

/** The site list: its first page for a search term (all sites when blank) or of a category, as Latest rows. */
class SiteListViewModel : ViewModel() {
    /** True while a page is on its way; a refresh does not start another. */
    var isLoadingSites = false
        private set
    val sitesLiveData = MutableLiveData<List<Latest>>()
    val errorLiveData = MutableLiveData<String?>()

    fun loadSites(term: String?, categoryId: String? = null) {
        if (isLoadingSites) return
        isLoadingSites = true
        viewModelScope.launch {
            try {
                val service = SitesService.create()
                val page = if (categoryId != null) service.categorySites(categoryId, null) else service.sites(term?.trim()?.ifEmpty { null }, null)
                sitesLiveData.value = page.listOfItems.orEmpty().map { toLatest(it.item ?: it) }
                errorLiveData.value = null
            } catch (e: Exception) {
                errorLiveData.value = e.message ?: e.toString()
            }
            isLoadingSites = false
        }
    }

    private fun toLatest(site: NewSiteListingItem): Latest = Latest().apply {
        siteId = site.siteId ?: site.id ?: ""
        id = siteId
        title = site.title
        access = site.access
        categoryName = site.categoryName ?: site.category?.name
        img = site.img
        memberCount = site.memberCount ?: 0
        isPrivate = site.access == "private" || site.isPrivate == true
        isListed = site.access != "unlisted"
        isInMandatorySubscription = site.isInMandatorySubscription == true
        chatterGroupId = site.chatterGroupId
        contentDocumentId = site.contentDocumentId
        isMember = site.isMember
        isFollower = site.isFollower
        isFavorited = site.isFavorited
        isAccessRequested = site.isAccessRequested
        isManager = site.isManager
        isOwner = site.isOwner
        itemType = "site"
    }
}
