package com.oblalin.aurora.recognition_hub.profile_awards.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import com.oblalin.aurora.recognition_hub.profile_awards.repo.ProfileAwardsRepository
import follow.FollowRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The profile's recognition tab (awards of peopleId, grouped) and the recipients sheet (the people
 * of a recognition, kept by id, with follow and unfollow).
 */
class ProfileAwardsViewModel(
    val repository: ProfileAwardsRepository = ProfileAwardsRepository(RecognitionServices.recognitionService, Any())
) : BaseViewModel() {

    var peopleId: String = ""

    /** Set once the awards of peopleId arrived. */
    var isDataLoaded = false
    val awardsByGroup = MutableLiveData<AwardsByGroup?>()
    val peopleById = LinkedHashMap<String, PeopleItem>()
    val peopleLiveData = PeopleListLiveData()
    val followResult = MutableLiveData<FollowRequest?>()

    /** Loads the awards of peopleId; isNewData drops what was shown first. */
    fun loadAwards(isNewData: Boolean) {
        if (isNewData) awardsByGroup.value = null
        viewModelScope.launch(Dispatchers.IO) {
            try {
                awardsByGroup.postValue(repository.recognitionService.getProfileAwards(peopleId).result ?: AwardsByGroup())
                isDataLoaded = true
            } catch (e: Exception) {
                reportError(e, 0)
            }
        }
    }

    /** Loads the people with these ids, keeps them by id and lists them. */
    fun fetchPeople(ids: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val people = repository.recognitionService.getPeopleByIds(ids.joinToString(",")).result.orEmpty()
                people.forEach { person -> person.peopleId?.let { peopleById[it] = person } }
                peopleLiveData.submit(people)
            } catch (e: Exception) {
                reportError(e, peopleById.size)
            }
        }
    }

    fun followUnfollowUser(request: FollowRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                followResult.postValue(repository.recognitionService.followUnfollow(request).result ?: request)
            } catch (e: Exception) {
                reportError(e, 0)
            }
        }
    }
}
