package com.oblalin.aurora.sfcore.contentdetail.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A person row of an event's people list. */
class EventPeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
