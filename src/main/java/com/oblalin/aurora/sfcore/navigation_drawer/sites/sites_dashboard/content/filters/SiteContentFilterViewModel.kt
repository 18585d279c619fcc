/*
 * Loads the drawer's author and page category options from the site service in the view model's
 * scope. Each page, or null on failure, is published to a shared flow, and the server's next page
 * token is kept in a field for the scroll listener to read back.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.networking.api_services.SitesService
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The author and page category options of the site content filter drawer, page by page (position
 * -1 is the first page), searched by a term. Each page is emitted; a failed call emits null.
 */
class SiteContentFilterViewModel : ViewModel() {
    /**
     * replay = 1 hands the latest page to a collector that subscribes after that page was emitted.
     */
    val authorsList = MutableSharedFlow<List<ContentFilter>?>(replay = 1)
    val categoryList = MutableSharedFlow<List<ContentFilter>?>(replay = 1)
    var authorsNextPage: Int? = null
    var categoriesNextPage: Int? = null

    fun getAuthors(position: Int?, term: String) {
        viewModelScope.launch {
            authorsList.emit(try {
                // Authors always use the dashboard's current site id; categories take theirs as a
                // parameter.
                SitesService.create().siteAuthors(sitesdashboard.SitesDashBoardActivity.siteid_atDashboard, term, position ?: -1).let {
                    // The token is stored before the emit, so a collector reacting to this page
                    // already sees the new token; a failed call leaves the old token in place.
                    authorsNextPage = it.nextPageToken
                    it.listOfItems.orEmpty().onEach { f -> f.tabType = "Author" }
                }
            } catch (e: Exception) {
                null
            })
        }
    }

    fun getPageCategories(position: Int?, term: String, siteId: String) {
        viewModelScope.launch {
            categoryList.emit(try {
                SitesService.create().pageCategories(siteId, term, position ?: -1).let {
                    categoriesNextPage = it.nextPageToken
                    it.listOfItems.orEmpty().onEach { f -> f.tabType = "Page category" }
                }
            } catch (e: Exception) {
                null
            })
        }
    }
}
