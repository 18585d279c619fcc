package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatRecordsItemBinding

/**
 * Holder of a chat notification row.
 */
class ChatRecordsViewHolder(val binding: ChatRecordsItemBinding) : RecyclerView.ViewHolder(binding.root)
