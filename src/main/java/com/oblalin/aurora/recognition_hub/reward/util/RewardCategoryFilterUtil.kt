package com.oblalin.aurora.recognition_hub.reward.util

import adapters.DispatchingClickListener
import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.utils.BottomSheetShowHandler
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import dialogs.SheetDialog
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

    /**
     * Shows the sheet as the store's filter button does: the categories load into it (its search
     * field narrows them), a tap picks one, and its button applies that category to the store's rewards.
     */
    fun showFilterSheet() {
        val dialog = SheetDialog(activity)
        val binding = DataBindingUtil.inflate<RewardCategoryFilterBinding>(LayoutInflater.from(activity), R.layout.reward_category_filter, null, false)
        val adapter = RewardCategoryAdapter(object : IRecyclerViewClickListener { override fun onItemClick(item: Any?) {} }, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        val sheet = RewardFilterBottomSheet(viewModel, object : RewardFilterBottomSheet.Callback {
            override fun onClickViewResult() { callback?.onClickViewResult() }
        })
        sheet.selectedCategories = selectedData
        binding.btnNext.setOnClickListener(DispatchingClickListener(23, sheet, dialog))
        viewModel.lastSearchTerm = ""
        binding.searchEditText.setOnEditorActionListener { v, _, _ ->
            viewModel.lastSearchTerm = v.text.toString().trim()
            viewModel.loadRewardCategories(urlParams = hashMapOf())
            true
        }
        dialog.setContentView(binding.root)
        dialog.setOnShowListener(BottomSheetShowHandler(dialog, activity, dialog.behavior, binding, 4))
        setUpViewModelObserver(dialog, dialog, binding, adapter)
        dialog.show()
        viewModel.loadRewardCategories(urlParams = hashMapOf())
    }

    @Suppress("UNCHECKED_CAST")
    fun setUpViewModelObserver(
        owner: LifecycleOwner,
        dialog: BottomSheetDialog,
        binding: RewardCategoryFilterBinding,
        adapter: RewardCategoryAdapter
    ) {
        val loaded = RewardCategoryFilterUtilCategoryListObserver(dialog, binding, adapter, this)
        viewModel.categoryLiveData.observe(owner) { result ->
            if (result is Pair<*, *>) loaded(result as Pair<ArrayList<RewardStoreCategoryItem?>?, Boolean>)
        }
        val failed = RewardCategoryFilterUtilErrorObserver(dialog, this, adapter, binding)
        viewModel.error.observe(owner) { failed(it) }
    }
}
