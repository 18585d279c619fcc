package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.content.Intent
import app.prefs.UserPrefs
import appcontext.AppContextHolder

/**
 * Broadcasts the stored notification count after a push (run on the main thread), so that open
 * screens update their badge. [mode] 1: the push is an sfcore NotificationItem, 2: a zeus
 * NotificationPayload.
 */
class CountUpdater(private val target: Any?, private val mode: Int) : Runnable {

    override fun run() {
        val notificationId = when (mode) {
            1 -> (target as model.NotificationItem?)?.notificationId
            else -> (target as model.NotificationPayload?)?.getNotificationId()
        }
        val context = AppContextHolder.instance
        context.sendBroadcast(
            Intent(ACTION_UPDATE_COUNT).setPackage(context.packageName)
                .putExtra("count", UserPrefs.getNotificationCount())
                .putExtra("notificationID", notificationId)
        )
    }

    companion object {
        const val ACTION_UPDATE_COUNT = "com.oblalin.aurora.UPDATE_NOTIFICATION_COUNT"
    }
}
