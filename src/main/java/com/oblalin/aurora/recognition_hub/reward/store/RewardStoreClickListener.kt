/*
 * Routes list clicks by the kind fixed at construction. For a country pick, it fills the country
 * field, hides the keyboard, stores the choice on the fragment and posts a follow-up action to the
 * main looper. A parent item click goes straight to the fragment.
 */
package com.oblalin.aurora.recognition_hub.reward.store

import android.os.Handler
import android.os.Looper
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * Click listener shared by the country picker and the reward store parent list.
 */
class RewardStoreClickListener(
    private val fragment: RewardStoreFragment,
    /** 0 = country picked from the list, else a parent item click. */
    private val kind: Int
) : IRecyclerViewClickListener {
    override fun onItemClick(itemClicked: Any?) {
        if (kind == 0) {
            // A null click is accepted and clears the selection: the field text stays empty and
            // selectedCountryDetails becomes null. Clicks of any other type are ignored.
            if (itemClicked == null || itemClicked is CountryDetails) {
                val countryView = fragment.rewardstoreFragmentBinding!!.countryNameText
                val details = itemClicked as CountryDetails?
                val context = fragment.rewardstoreFragmentBinding!!.root.context
                var countryText = ""
                if (details != null) {
                    val code = details.code ?: ""
                    val name = details.name ?: ""
                    // A missing code or name is passed as an empty string, so a partly filled
                    // CountryDetails still produces a label.
                    countryText = org.slf4j.helpers.g_2.countryLabel(context, code, name)
                }
                countryView.text = countryText

                CommonUtils.hideKeyboard(fragment.rewardstoreFragmentBinding!!.countryNameText)

                fragment.selectedCountryDetails = details

                // UiActionRunnable runs 300 ms later on the main thread, after the fragment
                // already holds the new selection.
                Handler(Looper.getMainLooper()).postDelayed(UiActionRunnable(fragment, 0), 300)
            }
        } else {
            if (itemClicked is RewardStoreParentItem) {
                fragment.onClickOfItem(itemClicked)
            }
        }
    }
}
