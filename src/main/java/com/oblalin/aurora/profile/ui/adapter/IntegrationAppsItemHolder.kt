package com.oblalin.aurora.profile.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the integration apps section. */
class IntegrationAppsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
