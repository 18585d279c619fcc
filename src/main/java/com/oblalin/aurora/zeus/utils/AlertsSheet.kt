package com.oblalin.aurora.zeus.utils

import adapters.AlertAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.AlertStore
import com.oblalin.aurora.R
import dialogs.BottomSheetDialog
import sfmodels.SfAlertItem
import zeusmodels.ZeusAlertItem

/** The unread alerts sheet: the stored unread alerts, each with its dismiss; [type] 1 gives the sfcore rows, else the zeus ones. */
class AlertsSheet(private val activity: Activity, private val type: Int = 2) {
    val dialog = BottomSheetDialog(R.style.MyTransparentBottomSheetDialogTheme, activity)
    private val view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_layout, null)
    val countText: TextView = view.findViewById(R.id.count_text)
    val recyclerView: RecyclerView = view.findViewById(R.id.alert_recycler_view)

    init {
        dialog.setContentView(view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    /** Shows the sheet with the stored unread alerts; with none it stays closed. */
    fun show() {
        val alerts: ArrayList<*> = if (type == 1) AlertStore.getAlerts(SfAlertItem::class.java) else AlertStore.getAlerts(ZeusAlertItem::class.java)
        if (alerts.isEmpty() || activity.isFinishing) return
        countText.text = activity.getString(if (alerts.size == 1) R.string.title_unread_alert else R.string.title_unread_alerts)
        recyclerView.adapter = AlertAdapter(dialog, alerts, activity, if (type == 1) 1 else 2)
        if (!dialog.isShowing) dialog.show()
    }
}
