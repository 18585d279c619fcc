/*
 * A single shared object that can be passed wherever a (Throwable) -> Unit error callback is
 * expected.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import com.oblalin.aurora.sfcore.utils.AppUtils
import java.util.Objects

/** Error handler for the alert stream. */
internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Objects.toString(throwable)
        AppUtils.isDebug
    }
}
