package notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.prefs.UserPrefs
import com.oblalin.aurora.R
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import model.NotificationPayload
import java.security.SecureRandom

/** Posts the zeus push notifications: each opens the intent its type names when tapped. */
open class NotificationHelper(@JvmField val application: Application) {

    /** Posts a notification that opens [intent]; a null intent posts nothing. */
    fun showNotification(intent: Intent?, notificationText: String?, notificationId: String?, notificationType: String?) {
        if (intent == null) return
        intent.action = System.currentTimeMillis().toString()
        intent.putExtra("from_GCM", true).putExtra("fromNotification", "yes")
            .putExtra("notificationID", notificationId).putExtra("notificationType", notificationType)
            .putExtra("appRuningStatus", UserPrefs.getAppRunningStatus())
        val pendingIntent = PendingIntent.getActivity(
            application, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("default", "Brightdesk", NotificationManager.IMPORTANCE_HIGH))
        val builder = NotificationCompat.Builder(application, "default")
            .setSmallIcon(R.drawable.ic_notification_)
            .setColor(UserPrefs.getBrandColorValue())
            .setContentTitle(notificationText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
            .setNumber(UserPrefs.getNotificationCount())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        manager.notify(SecureRandom().nextInt(900000) + 100000, builder.build())
    }

    /**
     * A recognition item without a screen of its own (an allowance refreshed or left to gift, a category that names
     * nothing else): the recognition dashboard, in the home shell, as the sfcore handler's openRecognitionDashboard opens it.
     */
    fun openContentDetail(payload: NotificationPayload) {
        showNotification(
            Intent(application, com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java)
                .putExtra("comingfrom", "fromNotification").putExtra("screenName", "recognitionDashboard"),
            payload.getNotificationText(), payload.getNotificationId(), payload.getNotificationType()
        )
    }

    /** A feed post (home or content feed). */
    fun openFeed(payload: NotificationPayload) {
        showNotification(
            Intent(application, FeedBaseActivity::class.java)
                .putExtra("feedId", payload.getObjectId()).putExtra("siteId", payload.getSiteId())
                .putExtra("contentType", payload.getContentType()).putExtra("comingFromNotification", true),
            payload.getNotificationText(), payload.getNotificationId(), payload.getNotificationType()
        )
    }

    /** The peer award that objectId names. */
    fun openPeerAward(payload: NotificationPayload) {
        showNotification(
            Intent(application, PeerAwardDetailActivity::class.java)
                .putExtra("peerAwardId", payload.getObjectId()).putExtra("mix_panel_source", "notification")
                .putExtra("comingFromNotification", true),
            payload.getNotificationText(), payload.getNotificationId(), payload.getNotificationType()
        )
    }

    companion object {
        /** The intent's extras as "key : value " pairs, for the push log. */
        @JvmStatic
        fun describe(intent: Intent?): String {
            val extras = intent?.extras ?: return ""
            return extras.keySet().joinToString("") { "$it : ${extras.get(it) ?: "NULL"} " }
        }
    }
}
