package questions

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.R
import error.viewmodel.ErrorViewModel

/** The plain question dialog, shown when no similar question is there to list. */
object QuestionDialogHelper {

    /** Asks whether to post the question; [positive] is told when the user goes on. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDialog(context: Activity, cancelable: Boolean, positive: DialogInterface.OnClickListener, viewModel: ErrorViewModel) {
        AlertDialog.Builder(context)
            .setMessage(R.string.question_no_similar_found)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, positive)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
