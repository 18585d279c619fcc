package com.oblalin.aurora.recognition_hub.reward.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel

/** The reward store's country selection. */
class RecognitionCountrySelectionUtil {
    /** Told once a country has been applied to the reward store. */
    interface CallbackForCountrySelection {
        fun onCountryUpdate()
    }

    var activity: Activity? = null
    var rewardStoreViewModel: RewardStoreViewModel? = null
    var callbackForCountrySelection: CallbackForCountrySelection? = null

    /**
     * Lists the countries the view model last loaded; picking one selects it in the view model and
     * tells the callback. With no countries loaded yet nothing is shown.
     */
    fun showCountrySelection(activity: Activity, openList: Boolean) {
        val viewModel = rewardStoreViewModel ?: return
        val countries = viewModel.rewardStoreResult.value?.second ?: return
        if (countries.isEmpty()) return
        AlertDialog.Builder(activity)
            .setItems(countries.map { it.name ?: it.code ?: "" }.toTypedArray()) { dialog, which ->
                viewModel.setSelectedCountry(countries[which])
                callbackForCountrySelection?.onCountryUpdate()
                dialog.dismiss()
            }
            .show()
    }
}
