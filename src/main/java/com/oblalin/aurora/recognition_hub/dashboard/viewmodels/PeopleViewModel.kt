package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.commons.utils.SingleEventLiveData
import com.oblalin.aurora.recognition_hub.dashboard.repository.PeopleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import java.util.concurrent.CancellationException

class PeopleViewModel(private val repository: PeopleRepository) : BaseViewModel() {

     var pageOffset: Int = 0

    @JvmField
    val preloadedPeopleEvents: QueuedLiveData<ArrayList<PeopleItem>> =
        QueuedLiveData()
    /**
     * Also the full-page threshold and offset step used by PeopleResultCollector.
     */
    val pageSize: Int = 16
    val peopleResult = QueuedLiveData<PeopleContentResult>()
    private val peopleCache = WeakHashMap<String, PeopleItem>()

    val peoplesList = arrayListOf<PeopleItem>()
     val recentPeoples = arrayListOf<PeopleItem>()
    val peopleMap = hashMapOf<String, PeopleItem>()
    private var searchJob: Job? = null
    var totalCount: Int = 0

    val errorEvent = SingleEventLiveData<Throwable>()
    val excludedIds: java.util.ArrayList<String> = arrayListOf()
    val includedIds :java.util.ArrayList<String> = arrayListOf()
    val filters :java.util.ArrayList<String> = arrayListOf()

    fun getPeopleListFromRecognitionServer(term: String){
        try {
            // A new term cancels the running search, so an older response cannot overwrite the
            // newer results.
            if (searchJob?.isActive == true){
                searchJob?.cancel()
            }
        } catch (e: CancellationException) {
        }

        emptyViewVisibility.postValue(8)

        // pageOffset is read when the request starts and is never reset here. Only
        // PeopleResultCollector changes it, so repeated calls fetch the following page.
        searchJob = viewModelScope.launch(Dispatchers.IO) {

                repository.getPeopleList(term, pageSize, pageOffset, excludedIds, includedIds, filters).collect(
                    PeopleResultCollector(this@PeopleViewModel)
                )

        }
    }



}
