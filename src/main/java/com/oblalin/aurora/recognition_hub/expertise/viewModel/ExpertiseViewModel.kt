package com.oblalin.aurora.recognition_hub.expertise.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import com.oblalin.aurora.sfcore.expertise.repo.ExpertiseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The expertise picker of the award flow and the profile: the expertises listed page by page
 * (pageOffset is the next page's skip, -1 when there is none), the ones chosen (by id), and the
 * states its layout binds.
 */
class ExpertiseViewModel(
    val repository: ExpertiseRepository = ExpertiseRepository(RecognitionServices.recognitionService)
) : BaseViewModel() {

    val items = ArrayList<ExpertiseItem>()
    // The row a click asked to toggle, as index to item (posted by ItemClickDispatcher).
    val pendingState = QueuedLiveData<Any?>()
    var pageOffset = -1
    var searchQuery = ""

    val selectedExpertises = MutableLiveData<HashMap<String, ExpertiseItem>>()
    /** The expertises ticked in the picker list, by id. */
    val selectionState = MutableLiveData<HashMap<String?, ExpertiseItem>>()
    val listResult = MutableLiveData<ArrayList<ExpertiseItem>>()
    val showFilter = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    // The states the expertise layout binds.
    val emptyTitle = MutableLiveData<String>()
    val emptyMessage = MutableLiveData<String>()
    val isDataLoaded = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val footerText = MutableLiveData<String>()
    val selectedExpertise = MutableLiveData<String>()
    val isFooterVisible = MutableLiveData<Boolean>()
    val resultCount = MutableLiveData<String>()
    val isLoading = QueuedLiveData<Boolean>()

    /** Chooses an expertise, or takes it back when it was chosen. */
    fun toggle(item: ExpertiseItem) {
        val id = item.expertise?.id ?: return
        val selected = HashMap(selectedExpertises.value ?: hashMapOf())
        if (selected.remove(id) == null) selected[id] = item
        selectedExpertises.value = selected
        selectedExpertise.value = selected.values.joinToString(", ") { it.name.orEmpty() }
    }

    /** Loads the first page (or, with loadMore, the next one) of expertises matching searchQuery. */
    fun loadExpertise(loadMore: Boolean) {
        if (!loadMore) pageOffset = -1
        isLoading.postValue(true)
        viewModelScope.launch {
            repository.getExpertiseList(searchQuery, pageOffset).flowOn(Dispatchers.IO).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        val page = result.data?.result
                        if (!loadMore) items.clear()
                        if (items.isNotEmpty() && items[items.size - 1].isLoaderUi) items.removeAt(items.size - 1)
                        items.addAll(page?.listOfItems ?: arrayListOf())
                        pageOffset = page?.nextPageToken ?: -1
                        if (pageOffset > 0) items.add(ExpertiseItem(isLoaderUi = true))
                        resultCount.postValue(items.count { !it.isLoaderUi }.toString())
                        listResult.postValue(items)
                        emptyVisibility.postValue(if (items.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE)
                        finishLoad()
                    }
                    is Resource.Error -> {
                        reportError(result.throwable ?: Throwable("Genric"), items.size)
                        finishLoad()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun finishLoad() {
        isLoading.postValue(false)
        isDataLoaded.postValue(true)
        refreshing.postValue(false)
        isRefreshing.postValue(false)
    }
}
