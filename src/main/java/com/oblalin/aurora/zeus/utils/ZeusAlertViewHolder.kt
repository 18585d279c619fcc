package com.oblalin.aurora.zeus.utils

import adapters.AlertAdapter
import adapters.AlertViewHolder
import android.view.View

/** An alert row of the zeus alerts sheet (layout row_zeus_alert_item): the same views and taps as AlertViewHolder. */
class ZeusAlertViewHolder(adapter: AlertAdapter, itemView: View) : AlertViewHolder(adapter, itemView)
