package com.oblalin.aurora.zeus.utils

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/**
 * The zeus screens' shared alert, confirm and toast helper.
 */
class SharedDialogHelper private constructor() {
    /** The dialog shown now, if any. */
    var currentDialog: android.app.Dialog? = null

    /** A yes/no prompt; the listeners get the positive and negative clicks, dismissListener the close. */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setOnDismissListener(dismissListener)
            .show()
    }

    /** A message dialog with an OK button. */
    fun showDialog(messageRes: Int, context: Context, cancelable: Boolean) {
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The error's message in a dialog with an OK button. */
    fun showErrorDialog(context: Context, error: Throwable?) {
        AlertDialog.Builder(context)
            .setMessage(com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(context, error))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private val instance = SharedDialogHelper()

        @JvmStatic
        fun getInstance(): SharedDialogHelper = instance
    }
}
