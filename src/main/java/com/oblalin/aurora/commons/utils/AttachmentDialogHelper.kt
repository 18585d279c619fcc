package com.oblalin.aurora.commons.utils

import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

/** Shows the attachment options and hands the picked option to its callback. */
class AttachmentDialogHelper(private val attachmentDialogCallback: IAttachmentDialogCallback) {

    /** The post composer's attachment actions (its "attach files" option), set by the composer that shows the options. */
    private var callBackDialogUtil: CallBackDialogUtil? = null

    fun setCallBackDialogUtil(callBackDialogUtil: CallBackDialogUtil?) {
        this.callBackDialogUtil = callBackDialogUtil
    }

    fun getCallBackDialogUtil(): CallBackDialogUtil = callBackDialogUtil!!

    /**
     * The tablet form of the attachment options, shown over root near anchor: each option picked goes
     * to the callback (photo 0, video 1, file 2; video only when allowVideo).
     */
    fun showAttachmentDialog(
        context: android.content.Context, callback: IAttachmentDialogCallback?, anchor: android.view.View?,
        root: android.view.View?, allowPhoto: Boolean, allowVideo: Boolean, allowFile: Boolean
    ) {
        val options = listOf(0 to allowPhoto, 1 to allowVideo, 2 to allowFile).filter { it.second }.map { it.first }
        val labels = options.map { context.getString(ATTACHMENT_LABELS[it]) }.toTypedArray()
        AlertDialog.Builder(context)
            .setItems(labels) { _, which -> (callback ?: attachmentDialogCallback).onClickOfAttachmentOptionItem(options[which]) }
            .show()
    }

    companion object {
        val ATTACHMENT_LABELS = intArrayOf(
            com.oblalin.aurora.R.string.attach_photo, com.oblalin.aurora.R.string.txt_attach_video, com.oblalin.aurora.R.string.attach_file
        )
    }

    /** What runs once the permission of an option is held: the chooser dialog closes and the option is handed on. */
    fun permissionCallback(dialog: AlertDialog): (Int) -> Unit = { option ->
        dialog.dismiss()
        attachmentDialogCallback.onClickOfAttachmentOptionItem(option)
    }
}
