package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** A filter chip of the sfcore people filter. */
class FilterChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtLabel: TextView = view.findViewById(R.id.txtLabel)
}
