package com.oblalin.aurora.application

import com.oblalin.aurora.commons.utils.CommonUtils
import io.reactivex.functions.Consumer

/**
 * A locale key posted on LocaleChangeEventBus (e.g. "fr_FR") becomes the app's locale.
 */
class LocaleChangeHandler(val app: App) : Consumer<Any> {

    override fun accept(event: Any) {
        if (event is String && event.isNotEmpty()) {
            CommonUtils.setLocale(app, event)
        }
    }
}
