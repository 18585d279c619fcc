package app.analytics

import analytics.MixPanelTracker
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import org.json.JSONObject

/** Sends one product-analytics event with its properties. */
fun trackEvent(event: MixPanelEvents, properties: JSONObject) = MixPanelTracker.trackEvent(event, properties)
