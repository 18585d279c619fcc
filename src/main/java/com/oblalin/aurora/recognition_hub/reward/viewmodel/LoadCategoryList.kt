/*
 * Fetches reward store categories from offset lastFetchCount with the last search term, and routes
 * each emission to a RewardStoreCategoryCollector.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem

internal suspend fun RewardStoreViewModel.loadCategoryList(
    isPullToRefresh: Boolean,
    selectedCategoryData: HashMap<String, RewardStoreCategoryItem>?,
    isForLoadMore: Boolean
) {
    // Pull-to-refresh becomes the collector's first-page flag; isForLoadMore becomes its
    // hasMoreData value.
    repository.getRewardStoreCategories(50, lastFetchCount, lastSearchTerm.orEmpty())
        .collect(
            RewardStoreCategoryCollector(
                this@loadCategoryList,
                isPullToRefresh,
                selectedCategoryData,
                isForLoadMore
            )
        )
}
