package events

import app.core.EventDispatcherF

/**
 * Gives the app's clear-database relay ([EventDispatcherF]), created on first use; App listens on
 * it and clears the stored data.
 */
object ClearDatabaseDispatcher {
    @JvmStatic
    fun getInstance(): EventDispatcherF {
        if (EventDispatcherF.instance == null) {
            synchronized(EventDispatcherF::class.java) {
                if (EventDispatcherF.instance == null) {
                    EventDispatcherF.instance = EventDispatcherF()
                }
            }
        }
        return EventDispatcherF.instance!!
    }
}
