/*
 * Reacts to LiveData changes for the feedback activity, with the constructor's action choosing
 * what a change means. Each emitted value is cast to Boolean, so a null or non-Boolean value
 * throws.
 */
package com.oblalin.aurora.sfcore.help

import android.app.Activity
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.R

class HelpFeedbackObserver(
    private val activity: HelpFeedbackActivity,
    private val action: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(action) {
            // Action 0: true closes the screen with RESULT_OK and false switches to online mode.
            // Any other action recolours the survey prompt only on true.
            0 -> if (t as Boolean) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                activity.showOnlineMode()
            }
            else -> if (t as Boolean) {
                activity.binding.tvCanYouTakeAShortSurvey.setTextColor(
                    activity.getColor(
                        R.color.feedback_survey_color
                    )
                )
            }
        }
    }
}
