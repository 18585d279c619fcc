package com.oblalin.aurora.recognition_hub.reward.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.binding.recognition.RewardCategoryFilterBinding
import app.ui.adapters.RewardCategoryAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel

/**
 * The reward category filter sheet: the categories chosen so far (by identifier) and the
 * view-model observers that fill the sheet while it is shown.
 */
class RewardCategoryFilterUtil(
    val activity: Activity,
    val viewModel: RewardStoreViewModel,
    val selectedData: HashMap<String?, RewardStoreCategoryItem?> = HashMap()
) {
    /** The store screen's form: the sheet observes for [owner] and tells [callback]. */
    constructor(owner: LifecycleOwner, viewModel: RewardStoreViewModel, activity: Activity) : this(activity, viewModel) {
        this.owner = owner
    }

    var owner: LifecycleOwner? = null
    var callback: IFixFilterBottomSheetCallback? = null

    @Suppress("UNCHECKED_CAST")
    fun setUpViewModelObserver(
        owner: LifecycleOwner,
        dialog: BottomSheetDialog,
        binding: RewardCategoryFilterBinding,
        adapter: RewardCategoryAdapter
    ) {
        val loaded = RewardCategoryFilterUtilSetUpViewModelObserver1(dialog, binding, adapter, this)
        viewModel.categoryLiveData.observe(owner) { result ->
            if (result is Pair<*, *>) loaded(result as Pair<ArrayList<RewardStoreCategoryItem?>?, Boolean>)
        }
        val failed = RewardCategoryFilterUtilSetUpViewModelObserver2(dialog, this, adapter, binding)
        viewModel.error.observe(owner) { failed(it) }
    }
}
