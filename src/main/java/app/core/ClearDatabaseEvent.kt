package app.core

/**
 * Asks the app to clear its stored data because the database key is gone; isClearData is true
 * when a signed-in user's data has to go as well.
 */
data class ClearDatabaseEvent(val isClearData: Boolean)
