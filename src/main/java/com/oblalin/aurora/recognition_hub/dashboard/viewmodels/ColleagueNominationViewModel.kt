/*
 * Holds the colleague nomination form: the selected person, the message and a delegate. It sends
 * the person's id and name with the message as a NominateColleagueRequest through
 * NominationRepository, then reports the outcome as a Boolean in postResult.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import com.oblalin.aurora.recognition_hub.dashboard.repository.NominationRepository
import kotlinx.coroutines.launch

class ColleagueNominationViewModel(val repository: NominationRepository = NominationRepository(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService)) : error.viewmodel.ErrorViewModel() {

    var selectedPerson: PeopleItem? = null
    /**
     * This is the field sent in the request; personalMessage reads and writes this same value.
     */
    var message: String? = null
    /** The personal message as the nomination screen types it. */
    var personalMessage: String?
        get() = message
        set(value) { message = value }
    var delegate: DelegateItem? = null

    val postResult = MutableLiveData<Boolean>()

    fun postNominationAwardData() {
        // With no selected person, the id and name in the request are both null.
        val request =
            NominateColleagueRequest(
                selectedPerson?.peopleId,
                selectedPerson?.name,
                message
            )

        // Set synchronously before the launch, while the coroutine clears it with postValue once
        // the repository call returns.
        showProgress.value = true

        viewModelScope.launch {
            val result = repository.postNominationAwardData(request)
            showProgress.postValue(false)
            // True only for Resource.Success; any other Resource result posts false.
            postResult.postValue(result is com.oblalin.aurora.commons.model.Resource.Success)
        }
    }


}
