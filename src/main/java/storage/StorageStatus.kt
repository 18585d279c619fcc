package storage

import appcontext.AppContextHolder

/**
 * Storage can be used once the application object (and so its preference files) exists.
 */
object StorageStatus {

    @JvmStatic
    fun isAvailable(): Boolean = AppContextHolder.isInitialized()
}
