/*
 * Routes a view click to the help activity: task 0 opens the alert bottom sheet, and any other
 * value goes back.
 */
package com.oblalin.aurora.zeus.help

import android.view.View

class HelpClickListener(
    private val activity: HelpFeedbackActivity,
    private val task: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (task) {
            0 -> activity.showAlertBottomSheet(false)
            else -> activity.onBackPressed()
        }

    }
}
