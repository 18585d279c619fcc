package com.oblalin.aurora.sfcore.utils

import adapters.AlertAdapter
import adapters.AlertViewHolder
import android.view.View

/** An alert row of the sfcore alerts sheet (layout row_sf_alert_item): the same views and taps as AlertViewHolder. */
class SfAlertViewHolder(adapter: AlertAdapter, itemView: View) : AlertViewHolder(adapter, itemView)
