/*
 * Holds the paged nominee list for one nomination and starts each page fetch, passing the
 * resulting flow to NomineeListCollector. The collector fills nominees, advances pageOffset and
 * sets loaderAdded. This class only resets them. Because the request reads pageOffset when it is
 * built, each call for a next page asks for whatever offset the previous collection left.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.utils.SingleEventLiveData
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseViewModel

class RecognitionHubVoterViewModel(val repository: DashboardRepository) : BaseViewModel(0) {

    /**
     * This is a plain list and cannot be observed, so observers see changes only through the flags
     * that are set along with it.
     */
    val nominees = arrayListOf<PeopleItem>()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val emptyState: MutableLiveData<Boolean> = MutableLiveData()
    val pagingHelper: SingleEventLiveData<Pair<Int, Int>> = SingleEventLiveData()
    val pageSize = 16
    var pageOffset = 0
    var loaderAdded = false
    var anonymized = false

    fun getUserListForNominee(nominationInstanceId: String, userID: String, clearExisting: Boolean) {
        // The reset comes before the request is built, so a first-page call always asks for offset
        // 0.
        if (clearExisting) {
            pageOffset = 0
            loaderAdded = false
        }
        // Loading is posted true only for next-page calls; a first-page call posts false here.
        loading.postValue(!clearExisting)
        emptyState.value = false
        emptyVisibility.value = View.GONE
        // The fetch runs on the IO dispatcher (resourceFlow); NomineeListCollector, which sets the
        // live data, updates nominees in place on the main thread as results arrive.
        viewModelScope.launch(Dispatchers.Main) {
            repository.fetchUserListForNominee(
                nominationInstanceId,
                userID,
                pageOffset,
                pageSize
            ).collect(NomineeListCollector(this@RecognitionHubVoterViewModel, clearExisting))
        }
    }
}
