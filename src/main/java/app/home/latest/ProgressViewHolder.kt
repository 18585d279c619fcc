/*
 * Holds the event_item binding used for a loading progress row.
 */
package app.home.latest

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EventItemBinding

class ProgressViewHolder(val binding: EventItemBinding) : RecyclerView.ViewHolder(binding.root)
