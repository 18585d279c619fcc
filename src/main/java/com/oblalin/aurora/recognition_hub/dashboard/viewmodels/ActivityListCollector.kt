/*
 * Applies each state of an activity-list flow to RecognitionHubViewModel, covering the progress
 * flag, error handling and page building. On success it can clear the shared activityItems list or
 * drop its trailing placeholder row. It then rewrites each item's recipients for the current
 * person and appends the page. A page of ten or more items also gets an empty ActivityItem as the
 * load-more row. The list is then published through activityList, and the empty view is shown when
 * activityList is still empty.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityList
import collections.isNotEmptyCollection
import helpers.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class ActivityListCollector(
    private val viewModel: RecognitionHubViewModel,
    private val deleteList: Boolean,
    private val isShowHideOption: Boolean
) : FlowCollector<Resource<ActivityList?>> {
    override suspend fun emit(value: Resource<ActivityList?>) {
        // dataLoaded is posted true on every emission, Loading included, before the state is
        // examined.
        viewModel.dataLoaded.postValue(true)

        when (value) {
            is Resource.Loading -> {
                viewModel.showProgress.value = true
            }

            is Resource.Error -> {
                viewModel.showProgress.value = false
                viewModel.loadCompleteEvent.value = null
                value.throwable?.let { error ->
                    viewModel.handleError(error, 0, false)
                }
            }

            is Resource.Success -> {
                viewModel.showProgress.value = false
                if (value.data?.results.isNotEmptyCollection()) {
                    val itemList = viewModel.activityItems

                    if (deleteList) itemList.clear()
                    if (isShowHideOption) {
                        // Removes the last element, which is the placeholder row appended after
                        // the previous page when that page held ten or more items.
                        itemList.removeAt(itemList.size - 1)
                    }
                    (value.data?.results as ArrayList<ActivityItem>?)?.let { results ->

                        results.forEach { activity ->
                            activity.recipients =
                                viewModel.updateRecipients(
                                    AppUtils.getPeopleId() ?: "",
                                    activity.recipients
                                )
                        }

                        itemList.addAll(results)
                        // For example, a page of 7 sets hasMoreData to false and adds 7 rows. A
                        // page of 10 adds 10 rows plus one placeholder, 11 in all.
                        if (results.size < 10) {
                            viewModel.hasMoreData = false
                        } else {
                            // Placeholder item shown as the load-more row
                            itemList.add(ActivityItem())
                        }

                        viewModel.activityList.value = itemList
                    }
                }
                viewModel.loadCompleteEvent.value = null
                // Runs on every Success, so a first page with no results leaves activityList unset
                // or empty and posts 0, the value of View.VISIBLE, to the empty view.
                if (viewModel.activityList.value.isNullOrEmpty()) {
                    // EMPTY LIST CASE
                    viewModel.emptyViewVisibility.postValue(0)
                }
            }
        }
    }
}
