/*
 * Feeds LiveData answers into PeopleTabFragment's state: mode 0 updates the people list, its next
 * page token and the empty state, and any other mode updates the filter values list and its page.
 * Both paths first stop the shimmer and the scroll listener's loading state, then append the page,
 * clearing the list only when the requester set isFirstPageRequest.
 */
package com.oblalin.aurora.zeus.navigation_drawer.People

import android.view.View
import androidx.lifecycle.Observer
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import peoplerepositories.FilterValuesResult

/**
 * Answers of the people directory's requests: 0 a page of people, 1 a page of a filter's values.
 * A Throwable (the request failed) shows the matching error text.
 */
class PeopleTabObserver(private val fragment: PeopleTabFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // An answer can arrive after the fragment is detached, when requireContext and its views
        // would fail.
        if (!fragment.isAdded) return
        if (mode == 0) onPeople(value) else onFilterValues(value)
    }

    private fun onPeople(value: Any?) {
        fragment.hideShimmer()
        fragment.mRefreshLayout.isRefreshing = false
        // Clearing these lets the next scroll to the end ask for another page.
        fragment.loadingPending = false
        fragment.endlessScrollListener?.isLoading = false
        @Suppress("UNCHECKED_CAST")
        val result = (value as? BaseResponse<PeopleContentResult>)?.result
        // A response without a result is handled the same way as a failed request.
        if (result == null) {
            fragment.errorPeopleTextView.visibility = View.VISIBLE
            com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(fragment.requireContext(), value as? Throwable)?.let { fragment.errorPeopleTextView.text = it }
            return
        }
        // The flag is shared by both modes, so the first page of either kind resets it for both.
        if (fragment.isFirstPageRequest) fragment.peopleList.clear()
        fragment.isFirstPageRequest = false
        fragment.peopleList.addAll(result.listOfItems)
        // A null or empty token makes PeopleEndlessScrollListener stop asking for more.
        fragment.nextPageToken = result.nextPageToken
        fragment.adapterPeopleList.notifyDataSetChanged()
        fragment.emptyStateLayout.visibility = if (fragment.peopleList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onFilterValues(value: Any?) {
        fragment.hideFilterShimmer()
        fragment.filterEndlessScrollListener?.isLoading = false
        @Suppress("UNCHECKED_CAST")
        val result = (value as? BaseResponse<FilterValuesResult>)?.result
        if (result == null) {
            fragment.errorFilterTextView.visibility = View.VISIBLE
            return
        }
        if (fragment.isFirstPageRequest) fragment.filterDataList.clear()
        fragment.isFirstPageRequest = false
        fragment.filterDataList.addAll(result.listOfItems)
        // The filter values keep their next token in currentPage, which
        // PeopleEndlessScrollListener passes back to applyFilter.
        fragment.currentPage = result.nextPageToken
        fragment.adapterFilterList.notifyDataSetChanged()
        // Here the error text also serves as the empty state when no values came back.
        fragment.errorFilterTextView.visibility = if (fragment.filterDataList.isEmpty()) View.VISIBLE else View.GONE
    }
}
