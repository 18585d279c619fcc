/*
 * Renders each ChatRecordsItem as one padded TextView whose lines are the chat name, sender and
 * message. items is filled by the caller, which has to notify the adapter after changing it.
 */
package com.oblalin.aurora.zeus.navigation_drawer.chats

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem

/** One row per chat notification: the chat, the sender and the text. */
class ChatNotificationsAdapter : RecyclerView.Adapter<ChatNotificationsAdapter.Holder>() {

    val items = ArrayList<ChatRecordsItem>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Null fields are skipped, so a record with no sender shows two lines.
        holder.text.text = listOfNotNull(item.chatName, item.senderName, item.message).joinToString("\n")
    }
}
