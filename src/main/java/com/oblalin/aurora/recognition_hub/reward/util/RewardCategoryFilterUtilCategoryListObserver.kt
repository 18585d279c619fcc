/*
 * Applies a loaded category list to the category filter bottom sheet, only while the dialog is
 * resumed. The pair carries the list and a flag; when the flag is set, a short or missing list
 * turns load-more off. It then restores the selection from the filter's selected data and submits
 * the list. Finally it switches between the recycler view, an inline no-results text and the
 * no-category layout.
 */
package com.oblalin.aurora.recognition_hub.reward.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import app.binding.recognition.RewardCategoryFilterBinding
import app.ui.adapters.RewardCategoryAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewutils.gone
import viewutils.invisible
import viewutils.visible

/**
 * Updates the category filter dialog with the loaded categories while the dialog is resumed.
 */
internal class RewardCategoryFilterUtilCategoryListObserver(
    private val dialog: BottomSheetDialog,
    private val binding: RewardCategoryFilterBinding,
    private val adapter: RewardCategoryAdapter,
    private val filterUtil: RewardCategoryFilterUtil,
) : (Pair<ArrayList<RewardStoreCategoryItem?>?, Boolean>) -> Unit {
    override fun invoke(result: Pair<ArrayList<RewardStoreCategoryItem?>?, Boolean>) {
        val state = dialog.lifecycle.currentState
        if (state == Lifecycle.State.RESUMED) {
            binding.noDataLayout.rLayoutNodataAvailable.gone()

            if (result.second) {
                val resultList = result.first
                // Example: with the flag set, a list of 16 items or fewer, or a null list,
                // disables load-more, while 17 items leave it as it is. With the flag clear,
                // load-more is not touched.
                if (resultList == null || resultList.size <= 16) {
                    binding.setLoadMore(false)
                }
            }

            val categories: List<RewardStoreCategoryItem?> = result.first ?: ArrayList()
            val selectedData = filterUtil.selectedData
            // index marks the first category whose identifier is a key of selectedData. It stays
            // -1 when no category matches. A null item looks up a null key.
            var index = -1
            for (i in categories.indices) {
                val item = categories[i]
                if (selectedData.containsKey(item?.identifier)) {
                    index = i
                    break
                }
            }

            adapter.selectedPosition = index

            adapter.selectedIds = selectedData

            // toList copies the categories, so later changes to the source ArrayList do not alter
            // the submitted list.
            adapter.submitList(categories.toList())

            val items = result.first
            // Only a list that arrived with zero items counts as empty here. A null list takes the
            // else branch and shows the recycler view.
            if (items != null && items.isEmpty()) {
                val hasQuery = !binding.searchEditText.text.isNullOrEmpty()
                // With a search query, an empty result shows only the inline no-results text.
                // Without one, it shows the no-category message and hides the next button 150 ms
                // later.
                if (hasQuery) {
                    binding.noResultsTextViewText.visible()
                } else {
                    binding.noDataLayout.rLayoutNodataAvailable.visible()
                    binding.noDataLayout.noresultstextviewText.text = binding.root.context.getString(com.oblalin.aurora.commons.R.string.no_category)
                    binding.noDataLayout.noresultstextviewText.visible()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ binding.btnNext.gone() }, 150)
                }
                binding.recyclerView.invisible()
            } else {
                binding.noResultsTextViewText.gone()
                binding.recyclerView.visible()
            }
        }
    }
}
