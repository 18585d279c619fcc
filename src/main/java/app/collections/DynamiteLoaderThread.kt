package app.collections

/**
 * The idle "GmsDynamite" thread whose context class loader dynamically loaded code uses; it
 * waits until it is interrupted.
 */
class DynamiteLoaderThread(group: ThreadGroup) : Thread(group, "GmsDynamite") {
    override fun run() {
        synchronized(this) {
            try {
                (this as Object).wait()
            } catch (_: InterruptedException) {
            }
        }
    }
}
