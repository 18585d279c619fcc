package app.callbacks

import app.core.AppEventBus
import com.oblalin.aurora.sfcore.NetworkActivity
import io.reactivex.functions.Consumer

/**
 * App event bus subscribers of the file screens, chosen by the number they are made with
 * (4: attached files, 5: file sources): network events switch the screen's online banner.
 */
class ViewEventConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        val activity = target as? NetworkActivity ?: return
        when (event) {
            AppEventBus.AppEvent.NETWORK_ONLINE -> activity.showOnlineMode()
            AppEventBus.AppEvent.NETWORK_OFFLINE -> activity.showOfflineMode()
        }
    }
}
