/*
 * A single shared instance writes debug messages to the Android log under the tag
 * FirebasePerformance.
 */
package J2

import android.util.Log

/** Logger of the performance-monitoring code. */
class PerfLogger private constructor() {
    fun debug(message: String) {
        Log.d("FirebasePerformance", message)
    }

    companion object {
        private val instance = PerfLogger()

        @JvmStatic
        fun getInstance(): PerfLogger = instance
    }
}
