/*
 * Handles taps in the workplace search fragment; the action depends on the click id given at
 * construction, not on which view was tapped.
 */
package com.oblalin.aurora.zeus.autocomplete

import android.view.View
import com.oblalin.aurora.commons.utils.AppUtils
import edittext.EditTextUtils

class AutoCompleteClickListener(private val fragment: AutoCompleteWorkPlaceSearchFragment,private val clickId:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when(clickId){
            //Reset
            0->{
                // Id 0 only clears the field, leaving drawer, keyboard and refresh state alone.
                fragment.searchEditText?.apply { EditTextUtils.clearEditText(this) }

            }
            else->{
                // Any other id also unlocks the drawer, stops and disables pull-to-refresh, and
                // reattaches the fragment through the drawer activity.
                fragment.drawerActivity?.setDrawerLocked(false)
                fragment.searchEditText?.apply {
                    AppUtils.hideKeyboard(this)
                    EditTextUtils.clearEditText(this)
                }
                fragment.pullRefreshLayout.isRefreshing = false
                fragment.pullRefreshLayout.isEnabled = false
                fragment.drawerActivity?.attachFragment(fragment)
            }
        }
    }

}
