package base

import android.app.Activity
import android.widget.Toast
import app.core.AppEventBus
import com.oblalin.aurora.R
import io.reactivex.functions.Consumer

/**
 * Shows the app-wide network state events of AppEventBus on an activity; mode 0 (the splash)
 * tells the user when the connection is lost.
 */
class ActivityEventConsumer(val activity: Activity, val mode: Int) : Consumer<Any?> {

    override fun accept(event: Any?) {
        if (mode == 0 && event == AppEventBus.AppEvent.NETWORK_OFFLINE && !activity.isFinishing) {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
        }
    }
}
