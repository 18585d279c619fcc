/*
 * Sends the sfcore profile's follow and favourite calls: each Request set on requestTrigger picks
 * a repository by its call type, and that repository's answer becomes the view model's value.
 */
package com.oblalin.aurora.sfcore.viewmodels.ProfileRedesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import base.BaseViewModel
import com.oblalin.aurora.sfcore.network.APICallType.ProfileAPI
import com.oblalin.aurora.zeus.network.NetworkResponse
import profilerepositories.FavoriteRepository
import profilerepositories.FollowRepository
import java.util.WeakHashMap

/** The sfcore profile's follow and favourite: each request set on requestTrigger is sent and its answer observed. */
class ProfileFollowFavoriteViewModel : BaseViewModel() {
    /**
     * One call: its parameters and the call type that picks the repository.
     */
    class Request {
        var params: WeakHashMap<String, String>? = null
        var apiCallType: Any? = null
    }

    val request = Request()
    val requestTrigger = MutableLiveData<Request>()

    @Suppress("UNCHECKED_CAST")
    override fun fetchValueFromRepository(): LiveData<NetworkResponse<*>> = requestTrigger.switchMap {
        // PROFILE_FAVORITE goes to a new FavoriteRepository; any other type, null included, goes
        // to a new FollowRepository.
        val repository = if (it.apiCallType == ProfileAPI.PROFILE_FAVORITE) FavoriteRepository() else FollowRepository()
        repository.fetchValue(null, it.params) as LiveData<Any?>
    } as LiveData<NetworkResponse<*>>
}
