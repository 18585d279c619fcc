package com.oblalin.aurora.sfcore.contentdetail.event

import com.oblalin.aurora.sfcore.utils.AppUtils
import java.util.Objects

/**
 * Error handler for the location alert stream.
 */
internal object LocationErrorLogger : (Throwable) -> Unit {
    /**
     * Accepts any throwable; nothing here is rethrown or shown to the user.
     */
    override fun invoke(throwable: Throwable) {
        Objects.toString(throwable)
        AppUtils.isDebug
    }
}
