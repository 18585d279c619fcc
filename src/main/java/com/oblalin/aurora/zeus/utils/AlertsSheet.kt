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
import zeusmodels.ZeusAlertItem

/** The zeus shell's unread alerts sheet: the stored unread alerts, each with its dismiss. */
class AlertsSheet(private val activity: Activity) {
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
        val alerts = AlertStore.getAlerts(ZeusAlertItem::class.java)
        if (alerts.isEmpty() || activity.isFinishing) return
        countText.text = activity.getString(if (alerts.size == 1) R.string.title_unread_alert else R.string.title_unread_alerts)
        recyclerView.adapter = AlertAdapter(dialog, alerts, activity, 2)
        if (!dialog.isShowing) dialog.show()
    }
}
