package database

import appcontext.AppContextHolder
import com.oblalin.aurora.commons.database.core.AppDatabase

/**
 * Entry point to the app's Room database; getInstance() opens it on first use.
 */
class DatabaseHelper private constructor() {

    val database: AppDatabase get() = AppDatabase.getInstance(AppContextHolder.instance)

    companion object {
        private var instance: DatabaseHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DatabaseHelper {
            if (instance == null) {
                instance = DatabaseHelper()
            }
            return instance!!
        }

        /** Drops the open helper so that the next user's database is opened fresh. */
        @JvmStatic
        @Synchronized
        fun reset() {
            instance = null
        }
    }
}
