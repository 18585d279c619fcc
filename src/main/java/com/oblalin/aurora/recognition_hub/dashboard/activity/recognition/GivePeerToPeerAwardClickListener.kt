/*
 * Click listener for the give-award screen whose behavior is fixed by the action passed in. Action
 * 0 hands off to the activity's back handling. Any other value opens a cancelable discard-changes
 * dialog with the discard_changes title and message and a single cancel button.
 */
package com.oblalin.aurora.recognition_hub.dashboard.activity.recognition

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.oblalin.aurora.recognition_hub.R

class GivePeerToPeerAwardClickListener(
    val activity: GivePeerToPeerAwardActivity, action: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_BACK_NAVIGATION = 0
    }

    val mAction: Int

    init {
        mAction = action
    }

    override fun onClick(v: View?) {
        when (mAction) {
            ACTION_BACK_NAVIGATION -> {
                activity.onBackPress()
            }
            else -> {
                val builder = AlertDialog.Builder(activity)
                val title = activity.getString(R.string.discard_changes)
                val content = activity.getString(R.string.discard_changes_content)
                builder.setTitle(title)
                    .setNegativeButton(activity.getString(R.string.app_cancel),
                        DialogInterface.OnClickListener { dialog, which -> })
                    .setMessage(content)
                    .setCancelable(true)
                val alertDialog = builder.create()
                alertDialog.show()
                // The dialog's buttons exist only after show(), so the cancel button's text color
                // is set after the dialog is shown.
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(activity.getColor(R.color.blue_eeb))
            }

        }
    }
}
