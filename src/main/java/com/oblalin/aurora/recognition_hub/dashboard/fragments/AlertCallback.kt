package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.content.DialogInterface

/**
 * Answers of the recognition confirm dialogs, built as AlertCallback(target, N).
 * 0: the nomination's message was flagged; going on posts the nomination anyway.
 */
class AlertCallback(private val target: Any, private val n: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (n) {
            0 -> if (which == DialogInterface.BUTTON_POSITIVE) {
                (target as NominateColleagueFragment).viewModel.postNominationAwardData()
            }
        }
        dialog?.dismiss()
    }
}
