/*
 * Handles clicks on the award search screen by actionId: 0 clears the search text, 1 focuses the
 * search field, and any other value hides the keyboard and runs an empty search with true.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition

import android.view.View
import com.oblalin.aurora.commons.utils.AppUtils
import helpers.InputUtils

class SelectAwardClickListener(val fragment: SelectAwardFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(actionId){
            0 -> {
                InputUtils.clearText(fragment.binding!!.searchEditText)
            }
            1 -> {
                fragment.binding!!.searchEditText.requestFocus()
            }
            else -> {
                AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                fragment.viewModel.search("", true)
            }
        }
    }
}
