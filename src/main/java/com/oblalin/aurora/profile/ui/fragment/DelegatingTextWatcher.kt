/*
 * Routes text-change callbacks from many unrelated screens through one TextWatcher. The
 * constructor stores a target object and an integer mode, and each callback switches on mode,
 * casts target to the type that mode expects, then reads or updates that object's views and view
 * model. afterTextChanged serves one set of modes and onTextChanged another, and onTextChanged
 * sends every unlisted mode to its final branch. beforeTextChanged does nothing. The watcher keeps
 * no state beyond the two fields, and a mode paired with the wrong target type fails with
 * ClassCastException at the cast.
 */
package com.oblalin.aurora.profile.ui.fragment

import W3.ViewUtils

import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.recognition_hub.dashboard.fragments.NominateColleagueFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubGiveAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.UserSelectionFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment
import com.oblalin.aurora.sfcore.utils.AppUtils as SfAppUtils
import com.oblalin.aurora.survey.ui.EngagementSurveyQuestionFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
import com.oblalin.aurora.zeus.utils.AppUtils as ZeusAppUtils

import app.ui.binding2.FeedbackBinding

import strings.StringChecks

// One watcher for many screens: mode selects which screen the target object belongs to.
class DelegatingTextWatcher(@JvmField val target: Any, @JvmField val mode: Int) : TextWatcher {


    /**
     * Runs once the edit is applied; modes not listed here have no effect in this callback.
     */
    override fun afterTextChanged(s: Editable?) {

        when (mode) {

            0 -> {
                // Mode 0 reads the query from the binding's search field rather than from s;
                // binding!! throws if the fragment's binding is null.
                val sfLanguageTimeZoneListingFragment = target as LanguageTimeZoneListingFragment
                sfLanguageTimeZoneListingFragment.onTextSelection(
                    sfLanguageTimeZoneListingFragment.binding!!.editSearchText.text.toString(),
                    false
                )
            }
            1 -> {
                // Mode 1 hands the whole fragment to its handler, which reads the fragment's own
                // state rather than s.
                ProfileDelegationFragment.handleTextChanged(target as ProfileDelegationFragment)
            }
            3 -> {
                // Mode 3 works like mode 1 for the security fragment.
                ProfileSecurityFragment.handleTextChanged(target as ProfileSecurityFragment)
            }

            4 -> {
                val colleague = target as NominateColleagueFragment
                // Mode 4 stores the raw text first; a null s would be stored as the text "null",
                // because Kotlin's toString on null gives that.
                colleague.viewModel.personalMessage = s.toString()
                val b = colleague.binding
                b!!.setShowError(false)
                // Next is enabled from the field's current text; if that text is null, the let
                // yields null and enableNextButton receives null.
                b.enableNextButton(
                    b.personalMessageET.text?.let { StringChecks.isNotBlank(it) }
                )
            }
            5 -> {
                // Mode 5 enables sending only while the edited text is not blank.
                val binding = (target as PersonalizeAwardFragment).binding
                binding!!.enableSendAward(
                    StringChecks.isNotBlankString(s?.toString())
                )
            }
            6 -> {
                // Mode 6 writes the description before updateUI so the refresh reads the new
                // value.
                val fragment = target as RecognitionHubGiveAwardFragment
                fragment.viewModel.description = s.toString()
                fragment.updateUI()
            }
            9 -> {
                // Mode 9 uses LiveData postValue, which delivers on the main thread later, so
                // quick successive posts can collapse into the latest value.
                val target =
                    target as com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
                target.viewModel.content.postValue(s.toString())
            }

            10 -> {
                // Mode 10 shows the characters left as mMaxLength minus the current length, and
                // s!! throws on null.
                val activity = target as ShareCampaignEditTextActivity
                // When exactly one character is left, the first string resource is used, otherwise
                // the second. With mMaxLength 280, a 279-character text gives 1 and the first
                // resource; a 275-character text gives 5 and the second.
                if (activity.mMaxLength - s!!.toString().length == 1) activity.textMax.text =
                    activity.getString(2131953944, "" + (activity.mMaxLength - s.toString().length))
                else activity.textMax.text =
                    activity.getString(2131953943, "" + (activity.mMaxLength - s.toString().length))
            }

            13 -> {
                // In mode 13 the target is a view binding, not a fragment or activity.
                val binding = target as FeedbackBinding

                // The comment is trimmed, so text that is only whitespace keeps the send button
                // disabled; enabled shows at full opacity, disabled at half.
                if (binding.commentET.text.toString().trim().isNotEmpty())
                {
                    ViewUtils.enable(binding.sendFeedbackButton)
                    binding.sendFeedbackButton.alpha = 1F
                }
                else
                {
                    ViewUtils.disable(binding.sendFeedbackButton)
                    binding.sendFeedbackButton.alpha = 0.5F
                }
            }

            18 -> {
                // Mode 18 matches mode 9 but targets the imported FileDetailEditDetailFragment, a
                // different class from the fully qualified one in mode 9.
                val target = target as FileDetailEditDetailFragment

                target.viewModel.content.postValue(s.toString())
            }

            20 -> {
                // Mode 20 repeats the mode 10 remaining-count logic for the other
                // ShareCampaignEditTextActivity class.
                val baseActivity =
                    target as com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity
                if (baseActivity.mMaxLength - s!!.toString().length == 1) baseActivity.textMax.text =
                    baseActivity.getString(2131953944, "" + (baseActivity.mMaxLength - s.toString().length))
                else baseActivity.textMax.text =
                    baseActivity.getString(2131953943, "" + (baseActivity.mMaxLength - s.toString().length))
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No screen reacts before the text changes.
    }


    /**
     * Runs during the edit: before is how many characters were replaced and count how many new
     * ones were inserted at start.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val target = this.target
        when (mode) {

            2 -> {
                // Mode 2 acts only with a network and a focused search field, so text changes
                // while the field is unfocused are ignored.
                if (AppUtils.isNetworkAvailable()) {
                    val fragment = target as SearchableListFragment
                    val isEditTextFocused = fragment.binding!!.searchEditText.hasFocus()
                    if (isEditTextFocused) {
                        val searchContent = s.toString().trim { it <= ' ' }
                        // Three or more trimmed characters show both the clear and cancel actions.
                        if (searchContent.isNotEmpty() && searchContent.length > 2) {
                            ViewUtils.show(fragment.binding!!.clearSearch)
                            ViewUtils.show(fragment.binding!!.cancelAction)
                        } else if (before == 3 && count == 2 || before > 2 && before > count && count == 0) {
                            ViewUtils.hide(fragment.binding!!.clearSearch)
                        }
                        // The keyword is posted and the list fetched on every focused change,
                        // including an empty or one-character query.
                        fragment.viewModel.keyword.postValue(searchContent)
                        fragment.fetchList()
                    }
                }
            }

            7 -> {
                if (AppUtils.isNetworkAvailable()) {
                    val fragment = target as UserSelectionFragment
                    val isEditTextFocused = fragment.binding!!.searchEditText.hasFocus()

                    if (isEditTextFocused) {
                        val searchContent = s.toString().trim { it <= ' ' }
                        // Mode 7 splits by trimmed length. "ab" shows the actions and schedules a
                        // search with an empty string; "abc" schedules a search for "abc". The
                        // third branch is reached only for empty text that matches the deletion
                        // pattern.
                        if (searchContent.length in 1..2) {
                            ViewUtils.show(fragment.binding!!.clearSearch)
                            ViewUtils.show(fragment.binding!!.cancelAction)
                            fragment.setupSearchDelayListener("")
                        } else if (searchContent.isNotEmpty() && searchContent.length > 2) {
                            fragment.setupSearchDelayListener(searchContent)
                        } else if (before == 3 && count == 2 || before > 2 && before > count && count == 0) {
                            ViewUtils.hide(fragment.binding!!.clearSearch)
                            fragment.setupSearchDelayListener(searchContent)
                        }
                    }
                }
            }

            8 -> {
                val feedItem =
                    target as com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment

                // Mode 8 shows the list and resets the image row to fill its parent with zero
                // margins on every keystroke.
                feedItem.setRecyclerViewVisisble()
                val params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                params.setMargins(0, 0, 0, 0)
                feedItem.imageEditTextRv.setLayoutParams(params)
            }

            11 -> {
                val writePostActivity = target as WritePostActivity

                // The image is added first so that showHideAddButtonActions sees the new count.
                writePostActivity.addNewImage()
                writePostActivity.showHideAddButtonActions()
            }

            12 -> {
                if (SfAppUtils.isNetworkAvailable()) {
                    val fragment = target as SiteDashboardContentFragment

                    if (fragment.editTextFilterSearch.hasFocus()) {
                        val searchContent = s.toString().trim { it <= ' ' }
                        // Mode 12 clears the filter before searching. One or two characters
                        // trigger no search at all; the deletion pattern searches with the shorter
                        // text.
                        if (searchContent.isNotEmpty() && searchContent.length > 2) {
                            fragment.clearSearchFilter()
                            ViewUtils.show(fragment.clearFilterSearch)
                            ViewUtils.show(fragment.filterCancelTextView)
                            fragment.searchContent(searchContent)
                        } else if (before == 3 && count == 2 || before > 2 && before > count && count == 0) {
                            fragment.clearSearchFilter()
                            ViewUtils.hide(fragment.clearFilterSearch)
                            fragment.searchContent(searchContent)
                        }
                    }
                }
            }

            14 -> {
                val engagementSurveyMCQFragment = target as EngagementSurveyQuestionFragment
                // Nothing in the question changes until the fragment reports isLoaded. The
                // question is taken at currentPosition, which must index surveyQuestions.
                if (engagementSurveyMCQFragment.isLoaded) {
                    val surveyQuestions =
                        engagementSurveyMCQFragment.surveyResponse.surveyQuestions[engagementSurveyMCQFragment.currentPosition]
                    val wasRequired: Boolean? =
                        engagementSurveyMCQFragment.surveyResponse.surveyQuestions[engagementSurveyMCQFragment.currentPosition]
                            .isRequired
                    // Non-empty text marks the current question answered, including its required
                    // flag when it is required, then enables Next and calls disableSubmit(true).
                    if (s!!.length > 0) {
                        if (surveyQuestions.isRequired == true) surveyQuestions.isRequiredSelected = true
                        surveyQuestions.isOptionSelected = true
                        engagementSurveyMCQFragment.update(engagementSurveyMCQFragment.currentPosition)
                        engagementSurveyMCQFragment.binding.setIsNextEnabled(true)
                        engagementSurveyMCQFragment.disableSubmit(true)
                    } else if (engagementSurveyMCQFragment.currentPosition >= 0) {
                        if (surveyQuestions.isRequired == true) surveyQuestions.isRequiredSelected = false
                        surveyQuestions.isOptionSelected = false
                        engagementSurveyMCQFragment.update(engagementSurveyMCQFragment.currentPosition - 1)
                        engagementSurveyMCQFragment.binding.setIsNextEnabled(wasRequired != true)
                        if (s.length == 0) {
                            engagementSurveyMCQFragment.disableSubmit(false)
                        }
                    }
                }
                // The counter updates even before loading; typing "Hi" shows "2/4000". s!! throws
                // on null.
                engagementSurveyMCQFragment.binding.charCount.setText("" + s!!.length + "/4000")
                engagementSurveyMCQFragment.showPrevious(engagementSurveyMCQFragment.currentPosition + 1)
            }

            15 -> {
                val surveyMCQFragment = target as SurveyQuestionFragment

                if (surveyMCQFragment.isLoaded) {
                    val surveyQuestions =
                        surveyMCQFragment.surveyResponse.surveyQuestions[surveyMCQFragment.currentPosition]
                    val wasRequired: Boolean? =
                        surveyMCQFragment.surveyResponse.surveyQuestions[surveyMCQFragment.currentPosition]
                            .isRequired
                    // Mode 15 follows mode 14 without the required flag or submit handling.
                    // Clearing the text changes nothing on the first question, because the
                    // position must be above 0.
                    if (s!!.length > 0) {
                        surveyQuestions.isOptionSelected = true
                        surveyMCQFragment.update(surveyMCQFragment.currentPosition)
                        surveyMCQFragment.binding.setIsNextEnabled(true)
                    } else if (surveyMCQFragment.currentPosition > 0) {
                        surveyQuestions.isOptionSelected = false
                        surveyMCQFragment.update(surveyMCQFragment.currentPosition - 1)
                        surveyMCQFragment.binding.setIsNextEnabled(wasRequired != true)
                    }
                }
                surveyMCQFragment.binding.charCount.setText("" + s!!.length + "/4000")
                surveyMCQFragment.showPrevious(surveyMCQFragment.currentPosition + 1)
            }

            16 -> {
                // Only the target type is checked; the trimmed text is not used.
                target as VerifyEmailActivity
                "null".trim().length
            }

            17 -> {
                val feedItem =
                    target as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment

                // Mode 17 repeats mode 8 for the other reply fragment class.
                feedItem.setRecyclerViewVisisble()
                val params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                params.setMargins(0, 0, 0, 0)
                feedItem.imageEditTextRv.setLayoutParams(params)
            }

            19 -> {
                val writePostActivity =
                    target as com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity
                // Mode 19 repeats mode 11 for the other WritePostActivity class.
                writePostActivity.addNewImage()
                writePostActivity.showHideAddButtonActions()
            }

            // These modes are handled in afterTextChanged. Listing them here keeps them out of the
            // else branch, whose cast would fail for their targets.
            0, 1, 3, 4, 5, 6, 9, 10, 13, 18, 20 -> {

            }

            else -> {
                // Every other mode, for example 21, is treated as the site-dashboard search from
                // the other package; it behaves like mode 12.
                if (ZeusAppUtils.isNetworkAvailable()) {
                    val fragment =
                        target as com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.SiteDashboardContentFragment

                    if (fragment.editTextFilterSearch.hasFocus()) {
                        val searchContent = s.toString().trim { it <= ' ' }
                        if (searchContent.isNotEmpty() && searchContent.length > 2) {
                            fragment.clearSearchFilter()
                            ViewUtils.show(fragment.clearFilterSearch)
                            ViewUtils.show(fragment.filterCancelTextView)
                            fragment.searchContent(searchContent)
                        } else if (before == 3 && count == 2 || before > 2 && before > count && count == 0) {
                            fragment.clearSearchFilter()
                            ViewUtils.hide(fragment.clearFilterSearch)
                            fragment.searchContent(searchContent)
                        }
                    }
                }
            }
        }
    }



}
