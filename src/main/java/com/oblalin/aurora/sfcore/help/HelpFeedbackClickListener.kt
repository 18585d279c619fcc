/*
 * Routes a click to the feedback activity: action 0 shows the alert bottom sheet, and any other
 * value triggers back navigation.
 */
package com.oblalin.aurora.sfcore.help

import android.view.View

class HelpFeedbackClickListener(
    private val activity: HelpFeedbackActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 ->  activity.showAlertBottomSheet(false)
            else -> activity.onBackPressed()
        }
    }
}
