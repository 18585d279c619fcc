/*
 * Handles clicks on the search clear control. Action 0 closes the search; any other value only
 * empties the edit text.
 */
package com.oblalin.aurora.sfcore.workplace_search

import android.view.View
import com.oblalin.aurora.commons.utils.AppUtils
import textinput.clearEditText

class SearchClearClickListener(val fragment: AutoCompleteWorkPlaceSearchFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Closes the search by turning search off, hiding the keyboard, clearing the text,
            // stopping and disabling pull-to-refresh, and then removing the fragment.
            0 -> {

                fragment.navigationActivity?.setSearchActive(false)
                val editText = fragment.getEditText()
                // A null edit text skips the keyboard and clearing steps, and the remaining steps
                // still run.
                editText?.let {
                    AppUtils.hideKeyboard(it)
                    clearEditText(it)
                }
                fragment.mPullRefreshLayout.isRefreshing = false
                fragment.mPullRefreshLayout.isEnabled = false
                fragment.navigationActivity?.removeFragment(fragment, true)
            }
            else ->{
                val editText = fragment.getEditText()
                editText?.let {
                    clearEditText(it)
                }
            }
        }
    }


}
