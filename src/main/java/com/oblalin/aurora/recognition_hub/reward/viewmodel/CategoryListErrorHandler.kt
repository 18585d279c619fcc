/*
 * Reports a failed category load through reportError, using a generic throwable when none is
 * carried and the current pendingItems count.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryResponse

internal fun RewardStoreViewModel.categoryListErrorHandler(it: Resource<RewardStoreCategoryResponse>) {
    reportError(
        (it as Resource.Error).throwable ?: Throwable("Genric"), pendingItems.size
    )
}
