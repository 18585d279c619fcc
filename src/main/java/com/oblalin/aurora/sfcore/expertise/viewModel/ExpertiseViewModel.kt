/*
 * Holds the state of a paged, searchable expertise list and starts each page load.
 * ExpertiseListCollector writes the results back into items, nextPageToken and the LiveData
 * fields.
 */
package com.oblalin.aurora.sfcore.expertise.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.sfcore.expertise.repo.ExpertiseRepository
import error.viewmodel.ErrorViewModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpertiseViewModel(repository: ExpertiseRepository) : ErrorViewModel(null) {

    private val repository = repository

    val loadingLiveData = MutableLiveData<Boolean>()
    var searchQuery = ""
    /**
     * -1 means the first page, or that no next page exists. After a success the collector stores
     * the server's token here.
     */
    var nextPageToken: Int = -1
    var listResultLiveData = QueuedLiveData<Pair<Boolean, ArrayList<ExpertiseItem>>>()
    /**
     * Grows across pages and is changed in place by the collector, which posts this same instance.
     * When more pages exist, its last element is a loader item.
     */
    var items = ArrayList<ExpertiseItem>()
    var emptyStateLiveData = MutableLiveData<Boolean>()
    var searchQueryLiveData = MutableLiveData<String>()
    var errorLiveData = QueuedLiveData<Throwable>()
    val actionLiveData = QueuedLiveData<Boolean>()
    val selectedItems = ArrayList<ExpertiseItem>()

    /** Loads the first page (or, with isLoadMore, the next one) of expertises matching searchQuery. */
    fun getExpertiseList(isLoadMore: Boolean, isReset: Boolean) {
        // Clearing the token starts the request at the first page, while a load-more reuses the
        // token from the previous response.
        if (!isLoadMore || isReset) nextPageToken = -1
        viewModelScope.launch(Dispatchers.IO) {
            repository.getExpertiseList(searchQuery, nextPageToken)
                .collect(ExpertiseListCollector(this@ExpertiseViewModel, this, isLoadMore, isReset))
        }
    }
}
