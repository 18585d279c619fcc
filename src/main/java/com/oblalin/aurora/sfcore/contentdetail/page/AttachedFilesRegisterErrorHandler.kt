package com.oblalin.aurora.sfcore.contentdetail.page

import com.oblalin.aurora.sfcore.utils.AppUtils

/**
 * Stateless singleton; the throwable is never rethrown, so the failure stops here.
 */
object AttachedFilesRegisterErrorHandler : Function1<Throwable, Unit>{

    override fun invoke(error: Throwable) {
        // Debug logging is stripped; only the message and the debug flag are still evaluated.
        error.toString()
        val debug = AppUtils.isDebugEnabled
    }

}
