/*
 * Handles taps on one alert row and on its dismiss button, choosing the action by kind. A row tap
 * passes the alert's url and the holder's web view to the adapter's convertHrefToJson. A dismiss
 * needs the network. It posts a DismissAlertEvent on a relay that is created on first use, then
 * drops the alert from the cached JSON list in the store that databaseMode picks and writes the
 * list back. It lowers the stored alert count, dispatches an AlertEvent and removes the row.
 * Without network, a CommonBaseActivity context shows a network error.
 */
package adapters

import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.tasks.DatabaseTaskRunner
import appcontext.AppContextHolder
import app.core.AlertEvent
import app.core.DismissAlertEvent
import app.core.MenuHoverListener
import app.core.DismissAlertEventRelay
import app.events2.AppSettings
import app.helper.AppPreferences
import app.settings2.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.commons.activity.CommonBaseActivity
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.commons.model.site.AlertItem
import com.oblalin.aurora.commons.utils.CommonUtils

/**
 * Kind 0 handles a row tap and opens the alert's url; any other kind dismisses the alert picked by
 * holder.bindingAdapterPosition.
 */
class AlertClickListener(val adapter: AlertAdapter, val holder: AlertViewHolder, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // NO_POSITION means the holder is not bound to a row right now. Checking it first
                // keeps alerts from being indexed with -1, which would throw.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION &&
                    AppUtils.isValidValue(adapter.alerts[holder.bindingAdapterPosition].url)) {
                    adapter.alerts[holder.bindingAdapterPosition].url?.let {
                        adapter.convertHrefToJson(holder.webView, it)
                    }
                }
            }
            else -> if (CommonUtils.isNetworkAvailable()) {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION &&
                    AppUtils.isValidValue(adapter.alerts[holder.bindingAdapterPosition].alertId)) {
                    // alertId is turned into a String here, so the event always carries text
                    // whatever type the field holds.
                    val alertId = adapter.alerts[holder.bindingAdapterPosition].alertId.toString()
                    val event = DismissAlertEvent()
                    event.alertId = alertId
                    // lazily create the shared subject holder
                    if (DismissAlertEventRelay.instance == null) {
                        // The second null check inside the lock stops a thread that waited on the
                        // lock from replacing a relay that another thread created in the meantime.
                        synchronized(DismissAlertEventRelay::class.java) {
                            if (DismissAlertEventRelay.instance == null) {
                                DismissAlertEventRelay.instance = DismissAlertEventRelay()
                            }
                        }
                    }
                    DismissAlertEventRelay.instance?.let {
                        try {
                            it.subject.onNext(event)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                    val alertDataList: ArrayList<AlertItem>
                    // mode 1 reads the core cache, any other mode the zeus cache
                    if (AppContextHolder.current.databaseMode == 1) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds AlertItem objects and not untyped maps.
                        alertDataList =
                            Gson().fromJson(
                                AppPreferences.getInstance().cachedAlertData,
                                object : TypeToken<ArrayList<AlertItem>>() {}.type
                            )
                    } else {
                        alertDataList = Gson().fromJson(
                            DatabaseTaskRunner.getCachedAlertData(),
                            object : TypeToken<ArrayList<AlertItem>>() {}.type
                        )
                    }
                    // The id match ignores case, and only the first match is removed. For example,
                    // with cache [a, B, c], dismissing "b" leaves [a, c]. The break also stops the
                    // loop before it can use indices that the removal has shifted.
                    for (i in alertDataList.indices) {
                        if (alertDataList[i].alertId.equals(adapter.alerts[holder.bindingAdapterPosition].alertId, true)) {
                            alertDataList.removeAt(i)
                            break
                        }
                    }
                    // The shortened list is written back under the key "alertData" in the same
                    // store it was read from, chosen by the same databaseMode test.
                    val alertData = Gson().toJson(alertDataList)
                    if (AppContextHolder.current.databaseMode == 1) {
                        AppPreferences.getInstance().saveHomeCaching(HomeCaching("alertData", alertData))
                    } else {
                        DatabaseTaskRunner
                            .saveHomeCaching(com.oblalin.aurora.commons.database.zeus.tables.HomeCaching(
                                "alertData",
                                alertData
                            ))
                    }
                    // The new count is the stored count minus one: 3 becomes 2. No lower bound is
                    // applied, so a stored 0 becomes -1.
                    val count = AppSettings.getAlertCount() - 1
                    val editor: SharedPreferences.Editor = AppSettings.preferences.edit()
                    editor.putInt("alertCount", count)
                    editor.apply()
                    val alertEvent = AlertEvent()
                    alertEvent.alertDismissed = true
                    MenuHoverListener.getInstance().dispatch(alertEvent)
                    // The position is read again here, after the cache and event steps.
                    // notifyDataSetChanged then rebinds every row, not just the removed one.
                    adapter.alerts.removeAt(holder.bindingAdapterPosition)
                    adapter.notifyDataSetChanged()
                    // The dialog closes only when this removal empties the list.
                    if (adapter.alerts.isEmpty() && adapter.dialog != null) {
                        adapter.dialog!!.dismiss()
                    }
                }
            } else if (!CommonUtils.isNetworkAvailable() && adapter.context is CommonBaseActivity) {
                (adapter.context as CommonBaseActivity)
                    .showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            }
        }
    }
}
