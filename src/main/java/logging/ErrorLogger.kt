package logging

/** Reports caught exceptions through the app's log facade. */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable?) = Logger.logException(e)

    @JvmStatic
    fun logError(e: Throwable?) = Logger.logError(e)

    @JvmStatic
    fun logException(e: Throwable?) = Logger.logException(e)
}
