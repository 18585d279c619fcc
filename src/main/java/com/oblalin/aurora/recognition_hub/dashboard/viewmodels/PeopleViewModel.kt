/*
 * Backs people search and selection screens. A search runs on Dispatchers.IO against
 * PeopleRepository using this view model's offset, page size and id and filter lists.
 * PeopleResultCollector writes results back into peopleResult and pageOffset. Starting a search
 * cancels a still-active one, so results for an older term stop arriving. Separate calls load
 * people by id into peopleMap and peopleList, or send follow and unfollow requests, with failures
 * posted to errorEvent.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import android.view.View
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

class PeopleViewModel(private val repository: PeopleRepository = PeopleRepository(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService)) : BaseViewModel() {

     /**
      * Read by each search and advanced or reset only by PeopleResultCollector.
      * getPeopleListFromRecognitionServer does not reset it, so a new term continues from the
      * current offset unless it is set to 0 first.
      */
     var pageOffset: Int = 0

    @JvmField
    val preloadedPeopleEvents: QueuedLiveData<ArrayList<PeopleItem>> =
        QueuedLiveData()
    /**
     * Used both as the request limit and as the full-page threshold that decides whether the
     * offset advances.
     */
    val pageSize: Int = 16
    val peopleResult = QueuedLiveData<PeopleContentResult>()
    private val peopleCache = WeakHashMap<String, PeopleItem>()

    val peoplesList = arrayListOf<PeopleItem>()
     val recentPeoples = arrayListOf<PeopleItem>()
    val peopleMap = hashMapOf<String, PeopleItem>()
    /** The people ticked in the people selection list, by people id. */
    val selectedPeople = LinkedHashMap<String?, PeopleItem?>()
    private var searchJob: Job? = null
    var totalCount: Int = 0

    val errorEvent = SingleEventLiveData<Throwable>()
    val excludedIds: java.util.ArrayList<String> = arrayListOf()
    val includedIds :java.util.ArrayList<String> = arrayListOf()
    val filters :java.util.ArrayList<String> = arrayListOf()

    fun getPeopleListFromRecognitionServer(term: String){
        try {
            if (searchJob?.isActive == true){
                searchJob?.cancel()
            }
        } catch (e: CancellationException) {
        }

        // Hides the empty view before each search so a previous empty state does not linger while
        // loading.
        emptyViewVisibility.postValue(View.GONE)

        searchJob = viewModelScope.launch(Dispatchers.IO) {

                // Collection happens on Dispatchers.IO, which is why the collector posts values
                // instead of setting them.
                repository.getPeopleList(term, pageSize, pageOffset, excludedIds, includedIds, filters).collect(
                    PeopleResultCollector(this@PeopleViewModel)
                )

        }
    }



    /** The people of an award's recipients sheet, and their load by id (kept in peopleMap). */
    val peopleList = androidx.lifecycle.MutableLiveData<List<PeopleItem?>>()

    fun selectPeople(ids: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // All ids go in one comma-joined request. A null result becomes an empty list, so
                // peopleList still receives an update.
                val people = repository.apiService.getPeopleByIds(ids.joinToString(",")).result ?: arrayListOf()
                // People without an id are posted in peopleList but not stored in peopleMap, and a
                // repeated id keeps the last person.
                people.forEach { person -> person.peopleId?.let { peopleMap[it] = person } }
                peopleList.postValue(people)
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

    /** Follows or unfollows a person of the sheet ("followUser" / "unFollowUser"). */
    fun followUnfollow(request: follow.FollowRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The response is discarded; only a thrown exception reaches the screen, through
                // errorEvent.
                repository.apiService.followUnfollow(request)
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

}
