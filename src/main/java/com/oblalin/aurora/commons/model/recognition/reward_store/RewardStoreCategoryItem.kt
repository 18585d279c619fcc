package com.oblalin.aurora.commons.model.recognition.reward_store

/** A reward store category, or the loading row when isLoaderUi is set. */
data class RewardStoreCategoryItem(
    var identifier: String? = null,
    var description: String? = null,
    var isLoaderUi: Boolean = false,
    var categoryId: String? = null,
    var categoryName: String? = null,
)
