/*
 * Observes category load errors in the category filter bottom sheet. An error is passed to the
 * shared error display, with the adapter's current item count, only while the dialog is resumed. A
 * null error hides the no-data layout instead.
 */
package com.oblalin.aurora.recognition_hub.reward.util

import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.commons.utils.CommonUtils
import app.binding.recognition.RewardCategoryFilterBinding
import app.ui.adapters.RewardCategoryAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewutils.gone

/**
 * Shows a load error in the category filter dialog while it is resumed, else hides the empty view.
 */
internal class RewardCategoryFilterUtilCategoryErrorObserver(
    private val dialog: BottomSheetDialog,
    private val filterUtil: RewardCategoryFilterUtil,
    private val adapter: RewardCategoryAdapter,
    private val binding: RewardCategoryFilterBinding,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val state = dialog.lifecycle.currentState
        // A non-null error that arrives while the dialog is in any other lifecycle state also
        // takes the else branch. In that case the no-data layout is hidden and no message is
        // shown.
        if (state == Lifecycle.State.RESUMED && error != null) {
            CommonUtils.showErrorMessage(
                filterUtil.activity,
                error,
                adapter.itemCount,
                binding.noDataLayout.rLayoutNodataAvailable,
                binding.noDataLayout.noresultstextview,
                binding.noDataLayout.noresultstextviewText
            )
        } else {
            binding.noDataLayout.rLayoutNodataAvailable.gone()
        }
    }
}
