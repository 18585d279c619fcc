package com.oblalin.aurora.commons.utils

/** The two targets of the share sheet. */
interface CallBackShareBottomSheet {
    fun shareToInternalApps()
    fun shareToExternalApps()
}
