/*
 * Holds the state for a paged notification list and its unread badge, and sends read receipts over
 * a web socket. Listing fetches run a repository request on the io scheduler and deliver results
 * on the ui scheduler. Results go into the shared notificationItems list, which is republished
 * through notifications. Paging position is kept in nextPageIndex, which a reset call clears and
 * each successful response overwrites. The loading flags, refreshState and the empty-view
 * visibility are set before a fetch and cleared again on both success and error.
 */
package com.oblalin.aurora.zeus.notification.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import base.EventDetailViewModel
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.navigation_drawer.profile.ConsumerAdapter
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import paging.LoaderItem
import app.prefs.UserPrefs
import scheduler.SchedulerProvider

class NotificationViewModel(
    private val notificationRepository: NotificationRepository,
    scheduler: SchedulerProvider
) : EventDetailViewModel(notificationRepository) {
    val schedulerProvider: BaseSchedulerProvider = scheduler
    val notifications: MutableLiveData<ArrayList<Any>> = MutableLiveData<ArrayList<Any>>()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val notificationItems: ArrayList<Any> = arrayListOf()
    var isFirstLoad = false
    var isRefreshing = false
    var isLoadingMore = false
    var hasSeenState = false
    var isPaging = false
    var isFetching = false
    var unreadCountValue = 0
    val unreadCount: MutableLiveData<Int> = MutableLiveData<Int>()
    val notificationCount: MutableLiveData<String> = MutableLiveData<String>()
    var nextPageToken = -1
    var pageIndex = 0
    var nextPageIndex = -1

    fun setLoadingState(value: Boolean) {
        // The empty view is shown only when loading has finished and the list is empty, for
        // example after a successful fetch that returned no items.
        emptyViewVisibility.setValue(if (!value && notificationItems.size == 0) View.VISIBLE else View.GONE)
        loadingState.setValue(value)
    }

    /**
     * Title, subtitle and spinner are set only while nothing is loaded yet; the empty view is
     * hidden in every case.
     */
    fun initNotificationState(titleText: String?, subTitleText: String?) {
        if (notificationItems.size == 0) {
            this.titleText.setValue(titleText)
            this.subtitleText.setValue(subTitleText)
            progressVisibility.setValue(View.VISIBLE)
            loadingState.setValue(true)
        }
        emptyViewVisibility.setValue(View.GONE)
    }

    /**
     * The isPaging parameter shadows the property: only isLoadingMore reads it, and the property
     * is only cleared on reset.
     */
    fun fetchNotificationListingValueFromRepository(context: Context, languageLocale: String, isRefresh: Boolean, isReset: Boolean, hasSeen: Boolean, isPaging: Boolean) {
        if (isReset) {
            nextPageToken = -1
            nextPageIndex = -1
            this.isPaging = false
            unreadCountValue = 0
            pageIndex = 0
        }
        // A call with both isRefresh and isReset only clears the paging state and returns without
        // requesting anything.
        if (isRefresh && isReset)
            return
        setLoadingState(true)
        isRefreshing = isRefresh
        if (!isPaging) {
            refreshState.setValue(isReset)
        }
        isLoadingMore = isPaging
        hasSeenState = hasSeen
        if (isRefresh) {
            val list = notificationItems
            // When the list ends with a LoaderItem, a plain placeholder object is appended and the
            // list republished before the request starts.
            if (list.size > 0 && list[list.size - 1] is LoaderItem) {
                list.add(Any())
                notifications.setValue(list)
            }
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["size"] = UserPrefs.getListingCount()
        // The cursor from the previous response is sent only on a non-reset call; after a response
        // with nextPageToken 20, the next paging call sends nextPageToken=20.
        if (nextPageIndex > -1 && !isReset)
            params["nextPageToken"] = nextPageIndex
        progressVisibility.setValue(View.GONE)
        isFetching = true
        addToDisposable(Observable.create<Any>(RepositoryObservable(notificationRepository, params, 1))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ConsumerAdapter({ response: Any ->
                    val data = (response as NotificationResponse).response
                    isFetching = false
                    isLoadingMore = false
                    // The unread count is kept in unreadCountValue only; the unreadCount LiveData
                    // is set only by getNotificationCount.
                    unreadCountValue = data.unreadCount
                    nextPageIndex = data.nextPageToken
                    // A reset fetch replaces the list, while any other fetch appends the new page
                    // to the items already held.
                    if (isReset)
                        notificationItems.clear()
                    notificationItems.addAll(data.rawItems)
                    notifications.setValue(notificationItems)
                    refreshState.setValue(false)
                    setLoadingState(false)
                }, 14), ConsumerAdapter({ _: Throwable ->
                    isFetching = false
                    isLoadingMore = false
                    // On failure the list is republished only for a refresh, so a placeholder
                    // appended above still reaches observers.
                    if (isRefresh)
                        notifications.setValue(notificationItems)
                    refreshState.setValue(false)
                    setLoadingState(false)
                }, 15)))
    }

    fun getNotificationClickApiCall(hashMap: Map<String, Any>) {
        // Has no subscribeOn or observeOn, and both the result and any error are ignored.
        addToDisposable(Observable.create<Any>(RepositoryObservable(notificationRepository, hashMap, 0))
                .subscribe(ConsumerAdapter({ _: Any ->
                }, 11), Consumer<Throwable> { _ ->
                }))
    }

    fun getNotificationCount() {

        val request: MutableMap<String, Any> = LinkedHashMap()
        request["size"] = UserPrefs.getListingCount()

        // Sends the same size-only request as a first listing fetch, but reads only the unread
        // count from the response.
        addToDisposable(Observable.create<Any>(RepositoryObservable(notificationRepository, request, 1))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ConsumerAdapter({ response: Any ->
                    unreadCount.setValue((response as NotificationResponse).response.unreadCount)
                }, 12), ConsumerAdapter({ _: Throwable ->
                }, 13)))
    }

    fun callWebSocketForNotificationAsRead(notificationId: String?) {
        // A null id is sent as an empty notification_id rather than skipping the message.
        val id = notificationId ?: ""
        // Runs in GlobalScope, so the send is not cancelled when this ViewModel is cleared.
        GlobalScope.launch {
            notificationRepository.getWebSocketHelper().sendData(buildWebSocketMessage("markNotificationRead", id))
        }
    }

    companion object {
        /**
         * Builds a single-quoted payload for the two known message types; any other type,
         * including null, yields an empty string.
         */
        fun buildWebSocketMessage(messageType: String?, notificationId: String?): String {
            return if (messageType == "markNotificationRead")
                """{'message': {'category': 'Update_Activity_Notification_State','details': {'state': 'read','notification_id':'${notificationId}' } }}"""
            else if (messageType == "markAllNotificationSeen")
                """{'message': {'category': 'Update_Activity_Notification_State','details': {'state': 'seen',}}}"""
            else
                ""
        }
    }

}
