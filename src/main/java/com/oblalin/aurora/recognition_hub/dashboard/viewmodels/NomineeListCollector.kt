/*
 * Applies each state of a paged nominee fetch to RecognitionHubVoterViewModel. Loading sets the
 * view model's loading flag, and error clears it. Success writes a page into the view model's
 * nominees list, adds a trailing loader row when more nominees remain, and advances pageOffset.
 * The collector keeps no state of its own and changes the view model's list and counters directly.
 * clearExisting decides whether a page replaces the list or extends it.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each fetch gets its own instance, so clearExisting always matches that request's choice between
 * a first page and a next page.
 */
class NomineeListCollector(
    val viewModel: RecognitionHubVoterViewModel,
    val clearExisting: Boolean
) : FlowCollector<Resource<NominationDetailResponse?>> {
    override suspend fun emit(value: Resource<NominationDetailResponse?>) {
        when (value) {
            is Resource.Loading -> {
                viewModel.loading.value = true
            }

            is Resource.Error -> {
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                    viewModel.loading.value = false
                }
            }

            is Resource.Success -> {
                viewModel.loading.value = false
                viewModel.loaded.value = true

                val items = value.data?.nominees

                // A null nominees list leaves the rows untouched, but the loaded, anonymized,
                // loader-row and empty-state steps below still run.
                if (items != null) {
                    // Clearing happens only when a page actually arrived, so a refresh that
                    // returns no list keeps the old rows.
                    if (clearExisting) viewModel.nominees.clear()
                    // Drop the trailing loader row before appending the next page
                    if (viewModel.nominees.size > 0 && viewModel.nominees[viewModel.nominees.size - 1].isLoaderUi) {
                        viewModel.nominees.removeAt(viewModel.nominees.size - 1)
                    }
                    viewModel.nominees.addAll(items)
                }

                viewModel.anonymized = value.data?.isAnonymized ?: false

                value.data?.let { data ->
                    val total = data.total
                    // With pageSize 16 and total 40, the first page leaves 16 rows, which is less
                    // than 40, so the offset becomes 16 and a loader row is added. The second page
                    // drops that row and reaches 32, so the offset becomes 32 and another loader
                    // row is added. The third page drops the row and reaches 40, which is not
                    // greater than 40, so no loader row is added.
                    if (total != null && total.toInt() > viewModel.nominees.size) {
                        viewModel.pageOffset += viewModel.pageSize
                        viewModel.loaderAdded = true
                        viewModel.nominees.add(PeopleItem(isLoaderUi = true))
                    }
                }

                // This runs after any loader row is appended, so a list that holds only that row
                // counts as not empty.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.emptyState.value = viewModel.nominees.isEmpty()
                }
            }
        }
    }
}
