package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.di.RetrofitFactory
import com.google.gson.Gson
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.zeus.network.RestAPIInterface
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import uistate.ErrorState
import uistate.SuccessState
import uistate.UiState

/** The site dashboard's files tab: the directories loaded so far and the state of the last load. */
class SiteDashboardFileViewModel : ViewModel() {
    /** The directories shown; a trailing null stands for the paging loader. */
    @JvmField
    val directories: MutableList<Any?> = ArrayList()

    /** The number of directories the site reports. */
    @JvmField
    var directoryCount: Int = 0

    @JvmField
    var loading: Boolean = false

    /** Each directory load's state, with whether it was a forced refresh. */
    @JvmField
    val directoriesState = MutableLiveData<Pair<UiState, Boolean>>()

    /** Loads the files and folders at the root of the site [siteId] from the server; SiteFilesCollector hands the state on. */
    fun getSiteFileDirectories(siteId: String, forceRefresh: Boolean) {
        loading = true
        viewModelScope.launch {
            flow<Any?> {
                emit(try {
                    val response = RetrofitFactory(CommonUtils, Provider { OkHttpClient() }, 4).get().create(RestAPIInterface::class.java)
                        .getFolderItems(mapOf("rootDirectory" to "siteFile", "itemType" to "site", "siteId" to siteId)).execute()
                    val rows = response.body()?.getAsJsonObject("result")?.getAsJsonArray("listOfItems")
                        ?: throw java.io.IOException("HTTP " + response.code())
                    SuccessState(rows.map { Gson().fromJson(it, db.SitePostItem::class.java) }, null)
                } catch (e: Exception) {
                    ErrorState(message = e.message, throwable = e)
                })
            }.flowOn(Dispatchers.IO).collect(SiteFilesCollector(this@SiteDashboardFileViewModel, forceRefresh))
        }
    }
}
