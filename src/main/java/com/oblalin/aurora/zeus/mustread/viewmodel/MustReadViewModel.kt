/*
 * Loads must-read content for one person page by page from the repository and publishes the list
 * it has built up through LiveData. Each call builds query parameters, runs the request on the io
 * scheduler and handles the result on the ui scheduler. The list and nextPageToken persist between
 * calls. A trailing null entry is appended while more pages remain, and it is removed before the
 * next page is merged. Merged items are sorted newest release first, and items with no landscape
 * image get one filled in.
 */
package com.oblalin.aurora.zeus.mustread.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import collections.CollectionUtils
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import com.oblalin.aurora.commons.model.base.BaseResponse
import content.ContentItem
import contentlist.ContentItemResult
import repository.MustReadRepository
import response.ContentListResponse
import scheduler.SchedulerProvider
import text.StringHelper
import app.feed.binding.StringUtils
import base.EventDetailViewModel
import java.util.Collections
import java.util.WeakHashMap

class MustReadViewModel(private val mustReadRepository: MustReadRepository, scheduler: SchedulerProvider) :
    EventDetailViewModel(mustReadRepository) {
    private val schedulerProvider: BaseSchedulerProvider = scheduler
    var isLoading = false
        private set
    val mustReadItems: ArrayList<ContentItem?> = ArrayList<ContentItem?>()
    val mustReadLiveData = MutableLiveData<ArrayList<ContentItem?>?>()
    /**
     * Starts at -1, is reset to 0 on pull-to-refresh and is later taken from each response. It is
     * sent to the server only while it is positive.
     */
    var nextPageToken = -1


    fun getMustReadData(
        context: Context,
        size: String,
        peopleId: String,
        isSecondTime: Boolean,
        isPullToRefesh: Boolean
    ) {
        if (isSecondTime) {
            onIsSecondDataLoading.setValue(View.VISIBLE)
        }
        if (isPullToRefesh) {
            // A token of 0 leaves nextPageToken out of the request, so the first page is fetched
            // again.
            nextPageToken = 0
        }
        isLoading = true

        mustReadLiveData.setValue(mustReadItems)
        onNetworkError.setValue(View.GONE)
        val paramsMap = WeakHashMap<String, Any>()
        paramsMap["isMustRead"] = true
        paramsMap["sortBy"] = "unreadMustReadNewest"
        paramsMap["peopleId"] = peopleId
        // Throws NumberFormatException if size is not numeric.
        paramsMap["size"] = size.toInt()
        if (nextPageToken > 0) {
            paramsMap["nextPageToken"] = nextPageToken
        }
        addToDisposable(mustReadRepository.getHomeContentList(paramsMap)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response: BaseResponse<ContentItemResult> ->
                isLoading = false
                if (response is ContentListResponse) {
                    // On a paging load this drops the last entry, which is the null placeholder
                    // appended after the previous page, so that it does not end up in the middle
                    // of the list.
                    if (nextPageToken > 0 && StringUtils.getItem(mustReadItems, 1) == null)
                        mustReadItems.removeAt(mustReadItems.size - 1)

                    mustReadLiveData.setValue(mustReadItems)

                    onIsSecondDataLoading.setValue(View.GONE)
                    if (isPullToRefesh)
                        // The list is cleared after the placeholder check, so a refresh replaces
                        // the old items instead of adding to them.
                        mustReadItems.clear()
                    response.result?.let { data ->
                        nextPageToken = data.nextPageToken
                        data.listOfItem?.let {
                            mustReadItems.addAll(it)
                            if (nextPageToken > 0) {
                                // This null entry marks that more pages can be loaded.
                                mustReadItems.add(null)
                            }
                        }
                    }

                    Collections.sort(
                        mustReadItems,
                        Comparator { object1: ContentItem?, object2: ContentItem? ->
                            val date1 = object1?.releaseDate
                            val date2 = object2?.releaseDate
                            // Null entries sort last, then items with no releaseDate, and dated
                            // items sort in descending order. For example, dates 1 and 3 give 3
                            // first. This keeps the null placeholder at the end.
                            when {
                                object1 == null && object2 == null -> 0
                                object1 == null -> 1
                                object2 == null -> -1
                                date1 == null && date2 == null -> 0
                                date1 == null -> 1
                                date2 == null -> -1
                                else -> date2.compareTo(date1)
                            }
                        })

                    mustReadLiveData.setValue(mustReadItems)

                    // Items without a landscape image take the album cover, else the site image
                    mustReadItems.forEachIndexed { _, item ->
                        if (item?.imgLandscape.isNullOrEmpty()) {
                            val albumImages = item?.listOfTopAlbumImages
                            if (albumImages != null && CollectionUtils.isNotEmptyCollection(albumImages)) {
                                for ((_, topAlbumImages) in albumImages.withIndex()) {
                                    // If several album images are marked as covers, the last one
                                    // wins.
                                    if (topAlbumImages.isCover)
                                        item?.imgLandscape = topAlbumImages.img
                                }
                            } else if (item?.imgLandscape.isNullOrEmpty()) {
                                if (StringHelper.isNotBlankString(item?.site?.img)) {
                                    if (item != null)
                                        item.imgLandscape = item.site?.img
                                }

                            }
                        }
                    }

                    // An empty result after merging is reported as a generic server error.
                    if (mustReadItems.size == 0)
                        showServerError(context, Throwable("Genric"))
                    showLoader.setValue(false)
                }
            }, { error: Throwable? ->
                isLoading = false
                // The error path trims the placeholder in the same way, so a failed page leaves no
                // dangling null.
                if (nextPageToken > 0 && StringUtils.getItem(mustReadItems, 1) == null)
                    mustReadItems.removeAt(mustReadItems.size - 1)

                mustReadLiveData.setValue(mustReadItems)

                // Passes the current item count and whether the failure happened on a paging load
                // and not on a refresh.
                showServerError(
                    context,
                    error!!,
                    mustReadItems.size,
                    !isPullToRefesh && nextPageToken > 0
                )
            })
        )
    }

}
