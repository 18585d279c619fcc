/*
 * Handles the keyboard's search action for the search fields of many listing fragments, and picks
 * both the fragment class and the behaviour from the type given at construction. Each branch casts
 * the fragment, and in the last three the field too, before checking the action, so a type paired
 * with the wrong fragment throws ClassCastException on any editor action. Types 0 to 7 only hide
 * the keyboard, and some also stop a refresh spinner. Types 8, 9 and any other value also start
 * the search. The search action is always consumed.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.analytics.AnalyticsTracker
import input.TextInputUtils
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition.SelectAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import core.CoreUtils
import com.oblalin.aurora.sfcore.workplace_search.AutoCompleteWorkPlaceSearchFragment

/**
 * editText is the field whose text is measured; the view passed to onEditorAction is never read.
 */
class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: BaseCommonFragment,
    private val type: Int
) :  TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        when (type) {
            0 -> {
                // This bare cast smart-casts fragment for the rest of the branch.
                fragment as LanguageTimeZoneListingFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With an empty field the keyboard stays up, but the action is still consumed.
                    if (TextInputUtils.textLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                    }
                    return true
                }
            }
            1 -> {
                fragment as ProfileItemListingFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                    }
                    return true
                }
            }
            2-> {
                fragment as CompanyValueFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding!!.searchBarBinding.titleView)
                        // The refresh spinner is stopped only when there was text.
                        fragment.binding!!.refreshLayout.isRefreshing = false
                    }
                    return true
                }
            }
            3-> {
                fragment as SelectAwardFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                    }
                    return true
                }
            }
            4-> {
                fragment as SelectSiteFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                        fragment.binding!!.refreshLayout.isRefreshing = false
                    }
                    return true
                }
            }
            5->{
                fragment as com.oblalin.aurora.recognition_hub.expertise.ExpertiseListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        // Here binding is read without !!, unlike in the other branches.
                        AppUtils.hideKeyboard(fragment.binding.searchBarBinding.titleView)
                        fragment.binding.refreshLayout.isRefreshing = false
                    }
                    return true
                }
            }
            6-> {
                // This is the same fragment class as type 2, but the keyboard is hidden through
                // CoreUtils instead of AppUtils.
                fragment as CompanyValueFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        CoreUtils.hideKeyboard(fragment.binding!!.searchBarBinding.titleView)
                        fragment.binding!!.refreshLayout.isRefreshing = false
                    }
                    return true
                }
            }
            7-> {
                fragment as QuesSelectSiteFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextInputUtils.textLength(editText) > 0) {
                        CoreUtils.hideKeyboard(fragment.binding!!.searchEditText)
                        fragment.binding!!.refreshLayout.isRefreshing = false
                    }
                    return true
                }
            }
            8 -> {

                // A field that is not an AppCompatEditText throws here, even for non-search
                // actions.
                val autoCompleteEditText = editText as AppCompatEditText
                fragment as AutoCompleteSearchFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // At least two characters must remain after trimming: "a " trims to "a"
                    // (length 1) and is ignored, while " ab" becomes "ab" and runs the search.
                    if (autoCompleteEditText.getText().toString().trim().length > 1) {
                        CoreUtils.hideKeyboard(fragment.titleView)
                        fragment.mPullRefreshLayout.isRefreshing = false
                        // The trimmed text is taken once here, so the search, the analytics event
                        // and the recent-search entry all get the same string.
                        val lastSearchedText = autoCompleteEditText.getText().toString().trim()
                        fragment.mBinding.refreshLayout.isRefreshing = false
                        // The pull-to-refresh is disabled as well as stopped, so a swipe cannot
                        // start another refresh; nothing in this listener turns it back on.
                        fragment.mBinding.refreshLayout.isEnabled = false
                        fragment.getViewModel().search(lastSearchedText)
                        AnalyticsTracker.logSearch(lastSearchedText, "globalsearch")
                        fragment.setRecentSearch(lastSearchedText)
                    }
                    return true
                }
            }
            9->{
                val autoCompleteEditText = editText as AppCompatEditText
                fragment as AutoCompleteWorkPlaceSearchFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike type 8, one non-blank character is enough here.
                    if (autoCompleteEditText.getText().toString().trim().length > 0) {
                        AppUtils.hideKeyboard(fragment.searchEditText)
                        fragment.mPullRefreshLayout.isRefreshing = false
                        fragment.workPlacedispatchOnSearch(autoCompleteEditText.getText().toString().trim())
                    }
                    return true
                }
            }
            else -> {
                val autoCompleteEditText = editText as AppCompatEditText
                // Any type not listed above lands here, so it must be paired with this fragment
                // class from the zeus autocomplete package. The flow then matches type 9.
                fragment as com.oblalin.aurora.zeus.autocomplete.AutoCompleteWorkPlaceSearchFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (autoCompleteEditText.getText().toString().trim().length > 0) {
                        AppUtils.hideKeyboard(fragment.searchEditText)
                        fragment.mPullRefreshLayout.isRefreshing = false
                        fragment.workPlacedispatchOnSearch(autoCompleteEditText.getText().toString().trim())
                    }
                    return true
                }
            }

        }
        // Reached for every non-search action, which is left unconsumed so the editor's default
        // handling applies.
        return false

    }
}
