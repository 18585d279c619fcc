package com.oblalin.aurora.zeus.help

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.zeus.R

class HelpStateObserver(
    private val activity: HelpFeedbackActivity,
    private val param: Int
) : Observer<Boolean?> {
    // 0 observes the submit result, any other value the send button state
    override fun onChanged(value: Boolean?) {
        when (param) {
            0 -> {
                // True means the submission succeeded: report RESULT_OK and close. False keeps the
                // form open via showOnlineMode.
                if (value == true) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    activity.showOnlineMode()
                }
            }

            else -> {
                if (value == true) {
                    activity.binding.sendButton.setTextColor(activity.getColor(R.color.white))
                } else {
                    // In the disabled state the text color switches to the dimmed color.
                    activity.binding.sendButton.setTextColor(ContextCompat.getColor(activity, R.color.white5))
                }
            }
        }

    }
}
