package database

import android.os.AsyncTask
import com.oblalin.aurora.commons.database.core.DbEventListener

/**
 * Runs a database write in the background, then tells the listener. Type 0 clears every table
 * (sign-out and clear data).
 */
@Suppress("DEPRECATION")
class DatabaseWriteTask(private val listener: DbEventListener, private val type: Int) : AsyncTask<Void, Void, Any>() {

    override fun doInBackground(vararg params: Void?): Any {
        if (type == 0) {
            DatabaseHelper.getInstance().database.clearAllTables()
        }
        return type
    }

    override fun onPostExecute(result: Any) {
        listener.dbCallback(result)
    }
}
