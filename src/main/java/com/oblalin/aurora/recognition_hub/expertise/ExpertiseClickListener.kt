/*
 * One click handler serves several controls of ExpertiseListFragment. The actionId set at
 * construction picks the behavior, so each control needs its own instance. The handler reads and
 * writes the fragment's search binding and view model directly. Action 3 passes the selected
 * expertises to the fragment's listener, opening either the reward-point screen or the
 * give-recognition screen, and then may log an analytics event.
 */
package com.oblalin.aurora.recognition_hub.expertise

import appcontext.AppContextHolder
import android.view.View
import com.rudderstack.android.sdk.core.E_2
import com.rudderstack.android.sdk.core.p_2
import com.oblalin.aurora.commons.utils.AppUtils
import edittext.EditTextUtils

class ExpertiseClickListener(val fragment: ExpertiseListFragment, val actionId: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Any actionId other than 0 to 3 falls to the else branch and opens the filter.
        when (actionId) {
            1 -> {
                fragment.binding.searchBarBinding.searchEditText.isCursorVisible = true
            }
            2 -> {
                EditTextUtils.clearEditText(fragment.binding.searchBarBinding.searchEditText)
                AppUtils.hideKeyboard(fragment.binding.searchBarBinding.searchEditText)
                fragment.binding.searchBarBinding.searchEditText.isCursorVisible = false
                fragment.binding.searchBarBinding.searchEditText.clearFocus()
            }
            0 -> {
                EditTextUtils.clearEditText(fragment.binding.searchBarBinding.searchEditText)
            }
            3 -> {
                // With no selection map, an empty member list is sent, and a null listener skips
                // opening any screen. The analytics step still runs in both cases.
                if (fragment.isRewardPointFlow) {
                    fragment.companyValueListener?.openRewardPointScreen(
                        ArrayList((fragment.viewModel.selectedExpertises.value?.values ?: arrayListOf()).map { ExpertiseListFragment.toMember(it) }),
                        false
                    )
                } else {
                    fragment.companyValueListener?.openGiveRecognitionScreen(
                        ArrayList((fragment.viewModel.selectedExpertises.value?.values ?: arrayListOf()).map { ExpertiseListFragment.toMember(it) })
                    )
                }
                // One selection named A with id 5 gives "[{name=A,id=5}]". When the map is null,
                // the safe call yields null, and its toString gives "null".
                val expertiseValues = fragment.viewModel.selectedExpertises.value?.values
                    ?.map { "{name=${it?.name},id=${it?.id}}" }.toString()
                // Track the selection only once analytics is ready
                val holder = AppContextHolder.instance
                if (holder.state == 2 && holder.client != null) {
                    val property = E_2()
                    property.a("zeus", "platform")
                    property.a(expertiseValues, "expertise_values")
                    p_2.c("expertise_selected_for_recognition", property)
                }
            }
            else -> {
                // The guard avoids writing true again when the filter is already shown, because an
                // equal value written to LiveData still notifies observers.
                if (!(fragment.viewModel.showFilter.value ?: false)) {
                    fragment.viewModel.showFilter.value = true
                }
            }
        }
    }
}
