package com.oblalin.aurora.recognition_hub.reward.store

import android.view.View
import W3.ViewUtils
import com.oblalin.aurora.commons.utils.CommonUtils

/**
 * Click handler of the reward store screen; [mode] names the control: 0 close search, 1 search,
 * 2 category filter, 3 points (wallet sheet), 4 a category chip, 5 close the country picker,
 * 6 continue with the picked country.
 */
class FragmentClickListener(private val fragment: RewardStoreFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = fragment.rewardstoreFragmentBinding ?: return
        val viewModel = fragment.rewardStoreViewModel
        when (mode) {
            0 -> {
                binding.searchEditText.setText("")
                CommonUtils.hideKeyboard(binding.searchEditText)
            }
            1 -> ViewUtils.showKeyboard(binding.searchEditText)
            2 -> fragment.refreshListener?.showFilterSheet()
            3 -> fragment.showWalletBottomSheet()
            4 -> {
                // The tapped chip becomes the only selected one and the rewards reload for it.
                val chips = listOf(binding.giftCardsFilter, binding.prepaidCardsFilter, binding.donationsFilter)
                val tapped = chips.firstOrNull { it.root == v } ?: return
                chips.forEach { it.filter?.isSelected = it == tapped }
                chips.forEach { it.root.requestLayout() }
                viewModel.selectedFilter = tapped.filter
                fragment.getDataFromApi()
            }
            5 -> ViewUtils.hide(binding.countrySelectionLayout)
            6 -> {
                val details = fragment.selectedCountryDetails ?: return
                ViewUtils.hide(binding.countrySelectionLayout)
                viewModel.setSelectedCountry(details)
            }
        }
    }
}
