/*
 * Handles a tap on an attachment option inside a Balloon popup: it hides the keyboard, dismisses
 * the balloon and reports a code to the callback. Kind 0 reports 11 and every other kind reports
 * 12.
 */
package com.oblalin.aurora.commons.utils

import android.view.View
import android.widget.EditText
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

class BalloonAttachmentClickListener(private val balloon: Balloon, private val attachmentDialogCallback: IAttachmentDialogCallback, private val kind: Int):View.OnClickListener{
    private val editText : EditText? = null
    override fun onClick(view: View?) {
        when(kind){
            0 ->{
                AppUtils.hideKeyboard(editText)
                balloon.dismiss()
                attachmentDialogCallback.onClickOfAttachmentOptionItem(11)
            }
            else ->{
                AppUtils.hideKeyboard(editText)
                // Dismissal comes before the callback, as in the dialog variant.
                balloon.dismiss()
                attachmentDialogCallback.onClickOfAttachmentOptionItem(12)
            }
        }
    }
}
