/*
 * Inflates chat_notifications, attaches a ChatNotificationsAdapter to its list and loads the
 * notifications once the view exists. The load runs in the view's lifecycle scope, calls the
 * suspend ChatService endpoint and puts the result, or null on any exception, into chatRecords.
 * ChatAddObserversCallback receives each value for as long as the view lives. The service is
 * created on the first load and reused after that.
 */
package com.oblalin.aurora.zeus.navigation_drawer.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem
import kotlinx.coroutines.launch

/** The chat notifications screen (shortest form): the notifications listed from the server. */
class ChatNotificationsFragment : Fragment() {

    /** The screen's views. */
    class Binding(val root: View) {
        val chatList: RecyclerView = root.findViewById(R.id.chatList)
        val sfSkeletonPeople: View = root.findViewById(R.id.sfSkeletonPeople)
    }

    var binding: Binding? = null
    var adapter: ChatNotificationsAdapter? = null
    /**
     * Null is a distinct value here, meaning the last load failed.
     */
    val chatRecords = MutableLiveData<List<ChatRecordsItem>?>()
    var service: ChatService? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.chat_notifications, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ChatNotificationsAdapter()
        binding!!.chatList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.chatList.adapter = adapter
        val callback = ChatAddObserversCallback(this)
        chatRecords.observe(viewLifecycleOwner) { callback(it) }
        loadNotifications()
    }

    /** Loads the notifications; a failure leaves the list as it is. */
    fun loadNotifications() {
        // Creates the service only once and keeps it in the field for later loads.
        val api = service ?: ChatService.create().also { service = it }
        // Tied to the view's lifecycle, so leaving the view cancels a pending load; calling this
        // before onViewCreated or after onDestroyView throws, since viewLifecycleOwner is
        // unavailable then.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                chatRecords.value = api.getChatNotifications().result
            } catch (e: Exception) {
                chatRecords.value = null
            }
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }
}
