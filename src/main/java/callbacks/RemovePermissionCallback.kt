package callbacks

import android.content.Context
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.database.core.DbEventListener

/**
 * Runs after the sign-out database clear: the signed-out user's preference file is emptied too.
 */
class RemovePermissionCallback(val mode: Int) : DbEventListener {

    override fun dbCallback(obj: Any?) {
        val edit = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
        edit.clear()
        if (!edit.commit()) {
            edit.apply()
        }
    }
}
