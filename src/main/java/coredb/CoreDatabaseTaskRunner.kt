package coredb

/**
 * Process-wide runner of the core (type 1) database tasks; created once on first use.
 */
class CoreDatabaseTaskRunner private constructor() {

    companion object {
        @Volatile
        private var instance: CoreDatabaseTaskRunner? = null

        @JvmStatic
        fun getInstance(): CoreDatabaseTaskRunner {
            if (instance == null) {
                synchronized(CoreDatabaseTaskRunner::class.java) {
                    if (instance == null) {
                        instance = CoreDatabaseTaskRunner()
                    }
                }
            }
            return instance!!
        }
    }
}
