package scheduler

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's background executor; shutdown() stops it (sign-out) and the next use starts a new one. */
object TaskScheduler {
    private var executor: ExecutorService? = null

    @JvmStatic
    @Synchronized
    fun executor(): ExecutorService {
        if (executor == null || executor!!.isShutdown) executor = Executors.newSingleThreadExecutor()
        return executor!!
    }

    @JvmStatic
    @Synchronized
    fun shutdown() {
        executor?.shutdownNow()
        executor = null
    }
}
