/*
 * Shows the notifications as plain text rows under an unread-count header, with all state held by
 * the view model. The first page is requested once the view exists. Each new notification list
 * refills the adapter and republishes the unread count. Scrolling to the end requests the next
 * page, and a tap marks that notification read and asks for the count again.
 */
package com.oblalin.aurora.zeus.notification

import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.R
import com.oblalin.aurora.zeus.notification.viewmodel.NotificationRepository
import com.oblalin.aurora.zeus.notification.viewmodel.NotificationResponse
import com.oblalin.aurora.zeus.notification.viewmodel.NotificationViewModel
import scheduler.SchedulerProvider

/**
 * The notification tab (zeus): the unread count and the notifications, the next page loaded when the
 * list is scrolled to its end; a tapped notification is marked read.
 */
class NotificationListFragment : Fragment(R.layout.fragment_notification_list) {

    /**
     * Built directly rather than through a ViewModelProvider, so it lives only as long as this
     * fragment instance.
     */
    val viewModel by lazy { NotificationViewModel(NotificationRepository(), SchedulerProvider()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val count = view.findViewById<TextView>(R.id.notificationUnreadCount)
        val list = view.findViewById<ListView>(R.id.notificationList)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        viewModel.notifications.observe(viewLifecycleOwner) { items ->
            adapter.clear()
            // Every item must be a NotificationResponse.Item; any other type fails the cast.
            adapter.addAll(items.map { (it as NotificationResponse.Item).text })
            viewModel.unreadCount.setValue(viewModel.unreadCountValue)
        }
        viewModel.unreadCount.observe(viewLifecycleOwner) { count.text = getString(R.string.notification_unread_count, it) }
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                // For example, first 10 plus visible 5 reaching total 15 asks for the next page;
                // no request is made while one is running or while nextPageIndex is negative.
                if (total > 0 && first + visible >= total && !viewModel.isFetching && viewModel.nextPageIndex > -1) {
                    viewModel.fetchNotificationListingValueFromRepository(requireContext(), "", false, false, false, true)
                }
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val item = viewModel.notificationItems[position] as NotificationResponse.Item
            // A null id is sent as an empty string.
            viewModel.getNotificationClickApiCall(mapOf("notificationID" to (item.id ?: "")))
            viewModel.getNotificationCount()
        }
        viewModel.fetchNotificationListingValueFromRepository(requireContext(), "", false, true, false, false)
    }
}
