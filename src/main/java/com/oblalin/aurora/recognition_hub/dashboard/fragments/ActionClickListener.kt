package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.app.AlertDialog
import android.content.Context
import android.view.View

/**
 * The info buttons of the award detail: the departments or locations whose people can vote (0) or
 * win (1), listed in a dialog.
 */
class ActionClickListener(
    private val context: Context,
    private val fragment: RecognitionHubDetailsFragment,
    private val which: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val entries = if (which == 0) fragment.delegateItem?.whoCanVote else fragment.delegateItem?.whoCanWin
        AlertDialog.Builder(context)
            .setItems(entries.orEmpty().map { it?.label.orEmpty() }.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
