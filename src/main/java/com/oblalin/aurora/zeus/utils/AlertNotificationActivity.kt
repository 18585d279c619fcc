package com.oblalin.aurora.zeus.utils

import adapters.AlertAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alerts.AlertResponse
import app.helper.AppHelper
import cache.AlertStore
import com.oblalin.aurora.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeApiHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opened from an alert push: fetches the unread alerts (stored as the alerts fetch stores them) and lists them,
 * each with its dismiss, in the row family of the app type.
 */
class AlertNotificationActivity : HomeApiHolder() {
    lateinit var countText: TextView
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_layout)
        countText = findViewById(R.id.count_text)
        recyclerView = findViewById(R.id.alert_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        restInterface.getAlerts().enqueue(object : Callback<AlertResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun onResponse(call: Call<AlertResponse>, response: Response<AlertResponse>) {
                app.login.ApiResponseCallback(app.login.LoginPresenter.getInstance(), 0).onResponse(call as Call<Any>, response as Response<Any>)
                runOnUiThread { showAlerts() }
            }

            // Offline, the alerts stored by the last fetch are listed.
            override fun onFailure(call: Call<AlertResponse>, t: Throwable) {
                runOnUiThread { showAlerts() }
            }
        })
    }

    /** Lists the stored unread alerts; with none, says so. */
    fun showAlerts() {
        if (isFinishing || isDestroyed) return
        val type = if (AppHelper.getAppType() == 1) 1 else 2
        val alerts = AlertStore.getAlerts(if (type == 1) sfmodels.SfAlertItem::class.java else zeusmodels.ZeusAlertItem::class.java)
        countText.text = when (alerts.size) {
            0 -> getString(R.string.no_unread_alerts)
            1 -> getString(R.string.title_unread_alert)
            else -> getString(R.string.title_unread_alerts)
        }
        recyclerView.adapter = AlertAdapter(null, alerts, this, type)
        recyclerView.visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
    }
}
