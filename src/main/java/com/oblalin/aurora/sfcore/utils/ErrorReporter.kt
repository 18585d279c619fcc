package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.R

/** Shows errors and confirmation prompts to the user, and logs what it shows. */
class ErrorReporter {

    /** A connection error ("ERROR_INTERNETCONNECTION") shows the offline text, the generic one ("Genric") the generic message; any other error shows its message. */
    fun showError(context: Context?, error: Throwable) {
        logging.Logger.logException(error)
        if (context == null) return
        val text = when (error.message) {
            "ERROR_INTERNETCONNECTION" -> context.getString(R.string.no_internet_connection)
            "Genric" -> context.getString(R.string.api_error_body)
            else -> error.message ?: return
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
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
