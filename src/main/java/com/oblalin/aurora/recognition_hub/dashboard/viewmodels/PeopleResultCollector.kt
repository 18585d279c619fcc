/*
 * Turns the states of a people-search flow into PeopleViewModel updates: progress, a page of
 * people with its next page token, and error handling. On success it advances pageOffset by
 * pageSize when a full page arrived and resets it to 0 otherwise. It then removes the current user
 * from the page and posts a PeopleContentResult. The result's nextPageToken is the new offset as
 * text, or empty once paging ends. Errors are handled on the main thread with the number of people
 * already shown.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import lists.isNotEmptyList
import extensions.listSizeOrZero
import helpers.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PeopleResultCollector(private val viewModel: PeopleViewModel) :  FlowCollector<Resource<BaseResponse<ArrayList<PeopleItem>?>?>> {

    override suspend fun emit(value: Resource<BaseResponse<ArrayList<PeopleItem>?>?>) {
        when (value) {
            is Resource.Loading -> {
                viewModel.showProgress.postValue(true)
            }

            is Resource.Success -> {

                viewModel.showProgress.postValue(false)

                val peopleContentResult = PeopleContentResult(
                    listOfItems = value.data?.result ?: arrayListOf()
                )

                /**
                 * Advance page offset.
                 */
                if (peopleContentResult.listOfItems.isNotEmptyList() && peopleContentResult.listOfItems.size >= viewModel.pageSize) {

                        // With pageSize 16, a page of 16 at offset 0 moves the offset to 16. A
                        // page of 15 resets it to 0, so nextPageToken below becomes empty.
                        viewModel.pageOffset += viewModel.pageSize
                } else {
                    viewModel.pageOffset = 0
                }

                // Filtering happens after the offset is computed, so removing the current user
                // does not turn a full page into a short one.
                val itemList = peopleContentResult.listOfItems.filter { it.peopleId != AppUtils.getPeopleId() }

                peopleContentResult.listOfItems = ArrayList(itemList);
                peopleContentResult.nextPageToken = viewModel.pageOffset.takeIf { it > 0 }?.toString().orEmpty()

                viewModel.peopleResult.postValue(peopleContentResult)
            }

            is Resource.Error -> {
                /**
                 * Dismiss progress bar
                 */
                viewModel.showProgress.postValue(false)
                // The collector runs on Dispatchers.IO from PeopleViewModel's launch, so setting
                // .value directly needs this switch to the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.errorEvent.value = null
                    value.throwable?.let {
                        viewModel.handleError(
                            it,
                            (viewModel.peopleResult.value)?.listOfItems.listSizeOrZero(),
                            false,
                        )
                    }

                }
            }

            else -> {}

        }

    }
}
