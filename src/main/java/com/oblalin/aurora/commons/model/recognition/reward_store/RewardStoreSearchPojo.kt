package com.oblalin.aurora.commons.model.recognition.reward_store

/** A reward search: its term, the skip of the next page, and whether it loads more of the same search. */
data class RewardStoreSearchPojo(
    var searchTerm: String? = null,
    var nextPageToken: Int = 0,
    var isLoadMore: Boolean = false,
)
