package coredb

import android.os.AsyncTask
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.database.core.AppDatabase

/**
 * Reads the stored app config row of the core (type 1) database in the background; the result
 * is the AppConfigTable, or null when none was stored.
 */
@Suppress("DEPRECATION")
class AppDatabaseTask(marker: Any?) : AsyncTask<Any?, Void, Any?>() {

    override fun doInBackground(vararg params: Any?): Any? {
        return AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().getAppconfigData()
    }
}
