/*
 * Handles every click in the site picker, with actionId choosing the action. 0 confirms the
 * selected site, 1 clears the search box and 2 shows its cursor. Any other id clears the box,
 * hides the keyboard and drops focus. Confirming reads siteList from the view model and uses the
 * canLoadMore flag to choose a path: it either builds a FeedType for the recognition callback or
 * builds a Bundle for the question callback.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search

import android.os.Bundle
import android.view.View
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.utils.AppUtils
import common.CommonExtensions
import app.collections.EditTextHelper

class SiteSearchClickListener(val fragment: SelectSiteFragment, val actionId: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(actionId) {
            SelectSiteFragment.CLICK_ACTION_NONE -> {
                // This is null when no site has been chosen, so every field below is read with ?.
                // and may itself be null.
                val site = fragment.viewModel.siteList.value
                fragment.viewModel.let{
                    if(it.canLoadMore) {
                        val siteId = when{
                            // Prefers chatterGroupId when CommonExtensions.isValidValue accepts
                            // it; otherwise it falls back to siteId.
                            CommonExtensions.isValidValue(site?.chatterGroupId) -> site?.chatterGroupId
                            else -> site?.siteId

                        }
                        // recognition flow
                        val feedType = FeedType(isHomeFeed = false,
                            feedType = fragment.getString(R.string.all_users),
                            siteName = site?.title, siteId = siteId, isOpenSiteFlow = false, isSelected = false)
                        fragment.feedTypeCallback?.onClickOnDone(feedType)
                    }
                    else {
                        // question flow
                        val siteBundle = Bundle()
                        // These keys match the ones SelectSiteFragment reads from its arguments.
                        siteBundle.putString("sitename", site?.title)
                        siteBundle.putString("siteId", site?.siteId)
                        // Defaults to false when no site is selected or when isPrivate is null.
                        siteBundle.putBoolean("isPrivateSite", site?.isPrivate ?: false)
                        fragment.activityCallback?.openWriteQuesFragment(siteBundle)
                    }
                }
            }
            1 ->{
                fragment.let{
                    EditTextHelper.clearEditText(it.binding.searchEditTextSite)
                }
            }
            2 -> {
                fragment.let{
                    it.binding.searchEditTextSite.setCursorVisible(true)
                }
            }
            else -> {
                // Reached by the cancel action, id 3, or by any id other than 0, 1 and 2.
                fragment.let{
                    EditTextHelper.clearEditText(it.binding.searchEditTextSite)
                }
                AppUtils.hideKeyboard(fragment.binding.searchEditTextSite)
                fragment.binding.searchEditTextSite.setCursorVisible(false)
                fragment.binding.searchEditTextSite.clearFocus()

            }
        }

    }
}
