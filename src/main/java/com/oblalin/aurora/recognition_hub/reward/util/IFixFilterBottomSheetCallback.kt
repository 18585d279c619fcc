package com.oblalin.aurora.recognition_hub.reward.util

/** Told by the reward store's category filter sheet: it was closed, or its choice was applied. */
interface IFixFilterBottomSheetCallback {
    fun onDialogDismiss()

    fun onClickViewResult()
}
