/*
 * Starts deleting a reply from a bottom sheet option. On click it builds a ReplyDeleteListener for
 * the reply option and its position, opens a yes/no confirmation dialog with that listener, then
 * closes the bottom sheet. The mode value picks which helper shows the confirmation and which code
 * is passed to the listener.
 */
package com.oblalin.aurora.sfcore.utils

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.feed.ReplyOptionAction
import com.oblalin.aurora.commons.utils.ReplyDeleteListener
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.zeus.utils.SharedDialogHelper

class ReplyOptionClickListener(
    private val context: Activity,
    private val dialog: BottomSheetDialog,
    private val replyOption: ReplyOptionAction,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 goes through ErrorReporter with listener code 1. Any other mode goes through
        // SharedDialogHelper with code 2. The title, message and button strings are the same in
        // both branches.
        when (mode) {
            0 -> {
                val replyDeleteListener = ReplyDeleteListener(replyOption, position, 1)
                ErrorReporter.getInstance().showConfirmDialog(
                    context,
                    context.getString(R.string.commons_str_ro_delete_title),
                    context.getString(R.string.commons_str_asa_use_delete),
                    context.getString(R.string.commons_str_yes_delete),
                    context.getString(R.string.commons_str_no),
                    replyDeleteListener,
                    null,
                    null
                )
                // The bottom sheet is dismissed right after the confirmation is requested, so it
                // closes before the user answers.
                dialog.dismiss()
            }
            else -> {
                // Every nonzero mode, including negative values, takes this branch.
                val replyDeleteListener1 = ReplyDeleteListener(replyOption, position, 2)
                SharedDialogHelper.getInstance().showConfirmDialog(
                    context,
                    context.getString(R.string.commons_str_ro_delete_title),
                    context.getString(R.string.commons_str_asa_use_delete),
                    context.getString(R.string.commons_str_yes_delete),
                    context.getString(R.string.commons_str_no),
                    replyDeleteListener1,
                    null,
                    null
                )
                dialog.dismiss()
            }
        }
    }
}
