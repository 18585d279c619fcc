package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepository
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recognition hub's shared state: the award being given (delegateItem and the people, company
 * values and expertise chosen for it), the delegate awards and nominations of the dashboard, and
 * the activity feed.
 */
class RecognitionHubViewModel(
    val repository: DashboardRepository = DashboardRepository(RecognitionServices.recognitionService)
) : BaseViewModel() {

    var delegateItem: DelegateItem? = null
    var giveAwardInProgress: Boolean? = null
    val isLoading = MutableLiveData<Boolean>()

    val selectedNominees = MutableLiveData<ArrayList<PeopleItem>>()
    val selectedCompanyValues = MutableLiveData<Any?>()
    val selectedExpertise = MutableLiveData<Any?>()
    val awardUsers = MutableLiveData<Any?>()

    val awardDetail = MutableLiveData<AwardDetail?>()
    val delegateAwards = MutableLiveData<ArrayList<DelegateItem>>()
    val selectedAward = MutableLiveData<DelegateItem?>()
    /** The outcome of an award action the screen announces: 3 nominated, 2 pinned for personalizing. */
    val awardStatus = MutableLiveData<Int?>()
    val refreshDone = MutableLiveData<Void?>()
    val nominations = MutableLiveData<ResultModel<ArrayList<DelegateItem>>>()
    val nominateEvent = MutableLiveData<ResultModel<Any?>>()

    val activityItems = ArrayList<ActivityItem>()
    val activityList = MutableLiveData<ArrayList<ActivityItem>>()
    val loadCompleteEvent = MutableLiveData<Void?>()
    var hasMoreData = true

    /** The people chosen for the award, as the award request names them (by peopleId). */
    fun toAwardUsers(people: List<PeopleItem>?): ArrayList<String> =
        ArrayList(people.orEmpty().mapNotNull { it.peopleId })

    @JvmName("toAwardUsersOfMembers")
    fun toAwardUsers(people: List<people.Member>?): ArrayList<String> =
        ArrayList(people.orEmpty().mapNotNull { it.peopleId })

    /** The message of the award being given, and the outcome of giving it (the feed entry, or the error). */
    var description: String = ""
    val giveAwardResult = MutableLiveData<ResultModel<ActivityItem?>>()

    /**
     * Gives the award of [delegateItem] to [recipients] with [description] and the company values and expertise
     * chosen for it, shared to [siteId]; the recognition then shows in the activity feed.
     */
    fun giveAward(recipients: List<PeopleItem>, siteId: String?) {
        fun chosen(values: Any?) = (values as? List<*>).orEmpty().filterIsInstance<people.Member>().map { hashMapOf("id" to it.id, "name" to it.name) }
        val body = hashMapOf<String, Any?>(
            "awardId" to delegateItem?.award?.id,
            "delegateAwardId" to delegateItem?.id,
            "message" to description,
            "siteId" to siteId,
            "recipients" to recipients.map { hashMapOf("peopleId" to it.peopleId, "name" to it.name) },
            "companyValues" to chosen(selectedCompanyValues.value),
            "expertise" to chosen(selectedExpertise.value)
        )
        giveAwardInProgress = true
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            repository.giveAward(body).collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success -> {
                        giveAwardInProgress = false
                        isLoading.postValue(false)
                        giveAwardResult.postValue(ResultModel(result.data?.result))
                    }
                    is com.oblalin.aurora.commons.model.Resource.Error -> {
                        giveAwardInProgress = false
                        isLoading.postValue(false)
                        giveAwardResult.postValue(ResultModel(null, result.throwable?.message ?: result.message ?: "Genric"))
                    }
                    else -> {}
                }
            }
        }
    }

    /** The recipients with the signed-in user (peopleId) moved first. */
    fun updateRecipients(peopleId: String, recipients: ArrayList<PeopleItem>?): ArrayList<PeopleItem>? {
        val list = recipients ?: return null
        val me = list.firstOrNull { it.peopleId == peopleId } ?: return list
        return ArrayList(listOf(me) + list.filter { it !== me })
    }

    /** Loads the rules, criteria and links of the award being given. */
    fun fetchAwardDetail() {
        val awardId = delegateItem?.award?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAwardDetail(awardId).collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success -> awardDetail.postValue(result.data)
                    is com.oblalin.aurora.commons.model.Resource.Error -> {
                        awardDetail.postValue(null)
                        result.throwable?.let { reportError(it, 0) }
                    }
                    else -> {}
                }
            }
        }
    }

    /** Skips a scheduled award; the list is refreshed from the server and the new status posted. */
    fun skipAward(item: DelegateItem?) {
        val id = item?.id ?: return
        selectedAward.value = item
        showProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            repository.skipAward(id).collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success -> {
                        showProgress.postValue(false)
                        awardStatus.postValue(null)
                        loadDelegateAwards()
                    }
                    is com.oblalin.aurora.commons.model.Resource.Error -> {
                        showProgress.postValue(false)
                        reportError(result.throwable ?: Throwable("Genric"), delegateAwards.value?.size ?: 0)
                    }
                    else -> {}
                }
            }
        }
    }

    /** Loads the user's delegate awards (awards to give on someone's behalf). */
    fun loadDelegateAwards() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getDelegateAwards().collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success -> {
                        delegateAwards.postValue(result.data?.result ?: arrayListOf())
                        refreshDone.postValue(null)
                    }
                    is com.oblalin.aurora.commons.model.Resource.Error -> refreshDone.postValue(null)
                    else -> {}
                }
            }
        }
    }

    /** Loads the nominations that the user can take part in (isRefresh: from a pull to refresh). */
    @Suppress("UNUSED_PARAMETER")
    fun fetchNominations(isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getNominations().collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success ->
                        nominations.postValue(ResultModel(result.data?.result ?: arrayListOf()))
                    is com.oblalin.aurora.commons.model.Resource.Error ->
                        nominations.postValue(ResultModel(errorMessage = result.throwable?.message ?: "Genric"))
                    else -> {}
                }
            }
        }
    }

    /** Loads a page of the activity feed; deleteList starts the list over. */
    fun getActivityList(deleteList: Boolean, isShowHideOption: Boolean) {
        if (deleteList) hasMoreData = true
        val skip = if (deleteList) 0 else activityItems.count { it.id != null }
        viewModelScope.launch(Dispatchers.Main) {
            repository.getActivityList(skip, 10)
                .collect(ActivityListCollector(this@RecognitionHubViewModel, deleteList, isShowHideOption))
        }
    }

    /** The awards the user can give (those of the delegate awards) and the colleagues to recognize: the show-all lists. */
    val awards = MutableLiveData<ArrayList<AwardDetail>>()
    val colleagues = MutableLiveData<ArrayList<PeopleItem>>()

    @Suppress("UNUSED_PARAMETER")
    fun fetchAwards(isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getDelegateAwards().collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success -> {
                        // Several delegate awards can be of one award: it is listed once.
                        awards.postValue(ArrayList(result.data?.result.orEmpty().mapNotNull { it.award }.distinctBy { it.id }))
                        refreshDone.postValue(null)
                    }
                    is com.oblalin.aurora.commons.model.Resource.Error -> refreshDone.postValue(null)
                    else -> {}
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun fetchColleagues(peopleId: String, isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getColleagues(peopleId).collect { result ->
                when (result) {
                    is com.oblalin.aurora.commons.model.Resource.Success -> {
                        colleagues.postValue(result.data?.result ?: arrayListOf())
                        refreshDone.postValue(null)
                    }
                    is com.oblalin.aurora.commons.model.Resource.Error -> refreshDone.postValue(null)
                    else -> {}
                }
            }
        }
    }

    /** Keeps the delegate awards whose award name holds term (all of them for a blank term), fetched afresh. */
    @Suppress("UNUSED_PARAMETER")
    fun search(term: String, isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getDelegateAwards().collect { result ->
                if (result is com.oblalin.aurora.commons.model.Resource.Success) {
                    delegateAwards.postValue(ArrayList(result.data?.result.orEmpty().filter {
                        term.isBlank() || (it.award?.awardName ?: it.name ?: "").contains(term, true)
                    }))
                }
            }
        }
    }
}
