/*
 * Reports a reward listing failure with a generic fallback throwable and the rewardItems count, or
 * zero.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

internal fun RewardStoreViewModel.reportRewardListingError(
    throwable: Throwable?
) {
    reportError(
        throwable ?: Throwable("Genric"),
        rewardItems.value?.size ?: 0
    )
}
