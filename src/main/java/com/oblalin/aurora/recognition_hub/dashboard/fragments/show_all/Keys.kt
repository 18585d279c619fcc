package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import android.content.Intent
import android.os.Parcelable

/**
 * The result of a delegate award action: PROCESS names the action (NOMINATE, SKIP or PERSONALIZE) and the
 * award travels under the action's own number; SKIPPED is the award type a skip records.
 */
object Keys {
    const val PROCESS = "process"
    const val NOMINATE = 1
    const val SKIP = 2
    const val PERSONALIZE = 3
    const val SKIPPED = "SKIPPED"
}

/** The delegate award of an action result, stored under the action's number (see Keys). */
@Suppress("DEPRECATION")
fun <T : Parcelable> Intent.getParcelableExtra(action: Int): T? = getParcelableExtra(action.toString())
