package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.networking.api_services.SitesService
import kotlinx.coroutines.launch
import site.SiteDetail

/** Loads a site's about data (members, followers, counts) for the site about screen. */
class SiteAboutViewModel : ViewModel() {
    val siteAboutLiveData = MutableLiveData<SiteDetail?>()
    /** The same about data read as the site (title, access, the user's follow and membership state). */
    val siteLiveData = MutableLiveData<com.oblalin.aurora.commons.database.zeus.tables.Latest?>()

    /** Fetches the site's about data; a failed call posts null. */
    fun getSiteAboutData(siteId: String, context: Context?) {
        viewModelScope.launch {
            siteAboutLiveData.value = try {
                SitesService.create().siteAbout(siteId)
            } catch (e: Exception) {
                null
            }
            siteLiveData.value = try {
                SitesService.create().siteAboutSite(siteId)
            } catch (e: Exception) {
                null
            }
        }
    }
}
