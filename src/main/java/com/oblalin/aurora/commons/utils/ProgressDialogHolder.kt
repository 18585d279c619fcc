package com.oblalin.aurora.commons.utils

import android.app.Dialog

/**
 * The blocking progress dialog that is shown (CommonUtils.showProgressDialog), if any; an instance is the home
 * shell's holder of its update check.
 */
class ProgressDialogHolder {
    /** The post composer's attachment actions, run by the "attach files" option of the options dialog. */
    var callBackDialogUtil: CallBackDialogUtil? = null

    /**
     * The phone form of the attachment options, a list dialog on the activity; the activity (an
     * IAttachmentDialogCallback) gets the option picked.
     */
    fun showAttachmentOptions(activity: android.app.Activity, allowPhoto: Boolean, allowVideo: Boolean, allowFile: Boolean) {
        val callback = activity as? com.oblalin.aurora.commons.callback.IAttachmentDialogCallback ?: return
        AttachmentDialogHelper(callback).showAttachmentDialog(activity, callback, null, null, allowPhoto, allowVideo, allowFile)
    }

    companion object {
        @JvmField
        var dialog: Dialog? = null
    }
}
