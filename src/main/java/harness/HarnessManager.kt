package harness

import android.content.Context
import app.featureflags.FeatureFlagInitializer

/**
 * Starts the feature-flag client once per process; without a stored key the flags answer their
 * defaults (FeatureFlagInitializer).
 */
class HarnessManager private constructor() {

    var initialized: Boolean = false
        private set

    fun initialize(context: Context) {
        if (!initialized) {
            initialized = true
            FeatureFlagInitializer.initializeClient()
        }
    }

    companion object {
        private val instance = HarnessManager()

        @JvmStatic
        fun getInstance(): HarnessManager = instance
    }
}
