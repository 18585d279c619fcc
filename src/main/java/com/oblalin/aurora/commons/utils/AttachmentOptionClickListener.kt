/*
 * Handles a tap on an attachment option shown in an AlertDialog: it hides the keyboard, dismisses
 * the dialog, then reports a code chosen by kind to the callback. Kind 0 reports 11, kind 1
 * reports 12 and any other kind reports 14.
 */
package com.oblalin.aurora.commons.utils

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

class AttachmentOptionClickListener(private val alertDialog: AlertDialog, private val attachmentDialogCallback: IAttachmentDialogCallback, private val kind: Int): View.OnClickListener {
    private val editText: EditText? = null
    override fun onClick(view: View?) {
        when(kind){
            0 ->{
                AppUtils.hideKeyboard(editText)
                // The dialog is dismissed before the callback runs, so the callback never sees it
                // still showing.
                alertDialog.dismiss()
                attachmentDialogCallback.onClickOfAttachmentOptionItem(11)
            }

            1 ->{
                AppUtils.hideKeyboard(editText)
                alertDialog.dismiss()
                attachmentDialogCallback.onClickOfAttachmentOptionItem(12)
            }

            else ->{
                AppUtils.hideKeyboard(editText)
                alertDialog.dismiss()
                attachmentDialogCallback.onClickOfAttachmentOptionItem(14)
            }
        }
    }
}
