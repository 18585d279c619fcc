package com.oblalin.aurora.commons.utils

/** Alert dialog callbacks. */
object AlertHelper {
    /** Told which button of a confirm alert was pressed. */
    interface AlertCallback {
        fun onAlertPositiveClick()
        fun onAlertNegativeClick()
    }
}
