/*
 * Task for the peer award detail screen. Action 0 attaches the activity's observers; any other
 * action ends the activity with RESULT_OK.
 */
package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.app.Activity
import android.content.Intent

class PeerAwardDetailRunnable constructor(
    val activity: PeerAwardDetailActivity,
    action: Int
) : Runnable {

    val mAction: Int

    override fun run() {


        when (mAction) {
            ACTION_REFRESH_OPEN -> {
                activity.addObservers()
            }

            else -> {
                // Reports a successful delete to the caller, with the position taken from the
                // launching intent (0 if it is absent), then finishes.
                val intent = Intent()
                intent.putExtra(
                    "isDeleteSuccessful",
                    true
                )
                intent.putExtra(
                    "position",
                    activity.intent.getIntExtra("position", 0)
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Private, so outside callers must pass the literal 0 to reach the observer path.
         */
        private const val  ACTION_REFRESH_OPEN = 0
    }

    init {
        mAction = action
    }
}
