package app.crash

import logging.Logger

/** Reports a caught exception to the app's crash log. */
object CrashReporter {
    @JvmStatic
    fun logException(e: Throwable?) = Logger.logException(e)
}
