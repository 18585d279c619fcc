package analytics

import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import logging.Logger
import org.json.JSONObject

/**
 * The app's product-analytics tracker. No analytics backend is reachable here, so each event is
 * recorded: kept in memory (tracked) and queued until flush(), which logs and empties the queue.
 */
object MixPanelTracker {

    /** Events tracked in this process, oldest first (name and properties). */
    @JvmField
    val tracked: MutableList<Pair<String, JSONObject>> = ArrayList()

    private val pending: MutableList<Pair<String, JSONObject>> = ArrayList()

    @JvmStatic
    @Synchronized
    fun track(event: MixPanelEvents, properties: JSONObject) = record(event.name, properties)

    @JvmStatic
    @Synchronized
    fun trackEvent(event: MixPanelEvents, properties: JSONObject) = record(event.name, properties)

    @JvmStatic
    @Synchronized
    fun trackAppOpen() = record("appOpen", JSONObject())

    @JvmStatic
    @Synchronized
    fun flush() {
        for ((name, properties) in pending) Logger.log("MixPanel", "$name $properties")
        pending.clear()
    }

    /** Called once the org settings are stored: the events queued under the old ones go out first. */
    @JvmStatic
    fun refresh() = flush()

    private fun record(name: String, properties: JSONObject) {
        tracked.add(name to properties)
        pending.add(name to properties)
    }
}
