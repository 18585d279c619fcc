/*
 * Shows an error code as an alert dialog with one OK button. The no-connection code is mapped to a
 * localized string, and any other code is shown as its raw text.
 */
package dialogs

import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.R

/** Error messages shown as dialogs, by error code. */
object ErrorDialogs {
    @JvmStatic
    fun showError(code: String, activity: NetworkActivity) {
        // For example, "ERROR_INTERNETCONNECTION" shows the no_internet_connection string, while
        // "E42" is shown as "E42" itself.
        val message = if (code == "ERROR_INTERNETCONNECTION") activity.getString(R.string.no_internet_connection) else code
        // A null listener on the OK button lets the dialog close itself on tap.
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
