package com.oblalin.aurora.commons.model.recognition.reward_store

/** One reward of the store (a brand with its denominations), or the loading row when isLoaderUi is set. */
data class RewardStoreParentItem(
    var brand: RewardStoreBrand? = null,
    var items: ArrayList<RewardStoreItem>? = null,
    var isLoaderUi: Boolean = false,
) : java.io.Serializable
