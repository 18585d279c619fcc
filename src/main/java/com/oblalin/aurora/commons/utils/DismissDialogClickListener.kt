package com.oblalin.aurora.commons.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The clicked view is not read, and kind has no effect on the click.
 */
class DismissDialogClickListener(private val alertDialog: AlertDialog, private val kind: Int): View.OnClickListener {

    // Every kind closes the dialog the same way
    override fun onClick(view: View?) {
        alertDialog.dismiss()
    }
}
