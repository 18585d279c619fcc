package com.oblalin.aurora.zeus.navigation_drawer.orgchart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A person's card of the org chart (zeus): name, subtitle (title) and detail (department) lines. */
class ZeusOrgChartViewHolder(itemView: View, val nameTextView: TextView, val subtitleTextView: TextView, val detailTextView: TextView) :
    RecyclerView.ViewHolder(itemView)
