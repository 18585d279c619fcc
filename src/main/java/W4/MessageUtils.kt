package W4

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Messages shown to the user as alerts: an error named by its code, or a plain message. */
object MessageUtils {
    /** Shows the error named by code (its string resource when the app has one, e.g. no connection). */
    @JvmStatic
    fun showErrorMessage(code: String, context: Context?) {
        context ?: return
        val id = if (code == "ERROR_INTERNETCONNECTION") com.oblalin.aurora.R.string.no_internet_connection
        else context.resources.getIdentifier(code, "string", context.packageName)
        AlertDialog.Builder(context)
            .setMessage(if (id != 0) context.getString(id) else code)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows message under title (either may be empty). */
    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(title.takeUnless { it.isNullOrEmpty() })
            .setMessage(message.takeUnless { it.isNullOrEmpty() })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
