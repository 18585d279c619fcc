package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/** Alert dialogs with the app's standard buttons. */
object DialogUtils {
    /** A confirm dialog: the positive button runs the listener, the negative one only closes it. */
    @JvmStatic
    fun showDialogWithButtons(
        activity: Activity,
        title: String?,
        message: String?,
        positive: String?,
        negative: String?,
        listener: DialogInterface.OnClickListener
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive, listener)
        .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
        .show()
}
