package core

/** An error published on the shared event subject for whoever reports it. */
data class ErrorEvent(val throwable: Throwable) {
    /** The error itself, as the log facade takes it. */
    val message: Throwable get() = throwable
}
