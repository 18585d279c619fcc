package com.oblalin.aurora.sfcore.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

/**
 * The confirm button of the invite dialog (0): the dialog closes and the invite message goes out
 * through the app the user picks.
 */
class ToolbarView(
    private val inviteMsg: String?,
    private val isResend: Boolean,
    private val activity: Activity,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, inviteMsg ?: "")
        activity.startActivity(Intent.createChooser(send, null))
    }
}
