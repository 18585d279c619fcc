package com.oblalin.aurora.application

import android.content.ComponentName
import android.content.pm.PackageManager
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivityInternal
import io.reactivex.functions.Consumer

/**
 * Turns the internal deep-link component on (first = true) or off; the splash publishes
 * Pair(true, activity) while it is disabled.
 */
class EnableDisableComponentHandler(val app: App) : Consumer<Any> {

    override fun accept(event: Any) {
        val pair = event as? Pair<*, *> ?: return
        val enable = pair.first as? Boolean ?: return
        app.packageManager.setComponentEnabledSetting(
            ComponentName(app, DeepLinkHandlerActivityInternal::class.java),
            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
