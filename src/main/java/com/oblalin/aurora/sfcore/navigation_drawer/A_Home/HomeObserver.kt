package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.R

/**
 * Observers of the home shell; kind 0 follows the in-app rating feedback submit (true once it was sent), kind 1
 * the help information channel (a message is shown as a toast).
 */
class HomeObserver(val activity: HomeBaseActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == true) Toast.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
            else -> if (value is String && value.isNotBlank()) Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
        }
    }
}
