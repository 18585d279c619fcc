package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.R

/** Shows errors and confirmation prompts to the user, and logs what it shows. */
class ErrorReporter {

    /** Shows the error's text (textOf) as a toast; an error with no text shows nothing. */
    fun showError(context: Context?, error: Throwable) {
        logging.Logger.logException(error)
        if (context == null) return
        val text = textOf(context, error) ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The words for a failure: the codes that the first commit's error lookups name (AppUtils.showErrorMessage,
     * CommonBaseActivity.showNetworkFailError, the order history's ERROR_NO_RESULTS_EPS) read as their texts; any
     * other message (the server's own) is shown as it is.
     */
    fun textOf(context: Context, error: Throwable?): String? = when (error?.message) {
        "ERROR_INTERNETCONNECTION" -> context.getString(R.string.no_internet_connection)
        "ERROR_TIMEOUT" -> context.getString(R.string.error_bad_network)
        "ERROR_SERVICE_NOT_AVAILABLE" -> context.getString(R.string.maintenance_mode_body)
        "ERROR_NO_RESULTS_EPS" -> context.getString(R.string.no_results)
        "Genric" -> context.getString(R.string.api_error_body)
        else -> error?.message
    }

    fun report(context: Context, error: Throwable) = showError(context, error)

    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        positive: String?,
        negative: String?,
        listener: DialogInterface.OnClickListener?,
        neutral: String?,
        neutralListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive, listener).setNegativeButton(negative, null)
        if (neutral != null) builder.setNeutralButton(neutral, neutralListener)
        return builder.show()
    }

    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positive: String?,
        negative: String?,
        listener: DialogInterface.OnClickListener?,
        neutral: String?,
        neutralListener: DialogInterface.OnClickListener?
    ): AlertDialog = showAlertDialog(context, title, message, positive, negative, listener, neutral, neutralListener)

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
