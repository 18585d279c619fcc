/*
 * One click listener shared across many screens: clickType picks the action, and target is cast to
 * the type that action expects. Most cases close a screen through onBackPressed or dismiss a
 * dialog. Others mirror a checkbox into a button, send an email verification request, step a panel
 * list backwards, retry after maintenance mode, reload events or finish a search screen. Whoever
 * builds the listener must pair clickType with a matching target, or the click throws
 * ClassCastException.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ConfirmationBinding
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.sfcore.sitelisting.views.SiteListingFragment2
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsHomeActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileOptionsFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileSectionFragment
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment
import events.EventsListFragment
import extensions.show
import app.helper.AppHelper
import navigation.BackNavigationFragment
import search.EnterpriseSearchViewModel
import app.events2.AppSettings
import app.theme.ThemeSettingsFragment
import tiles.PanelView

/**
 * Nothing is checked when the listener is built, so a mismatched target fails only when the view
 * is clicked.
 */
class WriteQuestionClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val fragment = target as WriteQuestionFragment
                fragment.mentionHelper.dismissWithMention(fragment.requireActivity(), true)
            }
            1 -> {
              // Type arguments are erased at runtime, so this cast checks only that target is a
              // one-argument function.
              val onClick=(target as (View)->Unit)
                onClick.invoke(view)
            }
            2 -> {
                val callback = target as IQuestionListCallback
                callback.openCreateQuestion()
            }
            3 -> {
                val dialog = target as RecognitionPeopleListBottomSheetDialog
                dialog.dismiss()
            }
            4 -> {
                val fragment = target as ThemeSettingsFragment
                fragment.requireActivity().onBackPressed()
            }
            5 -> {
                val fragment = target as SiteListingFragment2
                fragment.requireActivity().onBackPressed()
            }
            6 -> {
                val fragment = target as SiteRequestFragment
                fragment.requireActivity().onBackPressed()
            }
            7 -> {
                val binding = target as ConfirmationBinding
                // Each click copies the checkbox state into the button, so the button is enabled
                // exactly while the box is checked.
                binding.confirmButton.isEnabled =
                    binding.confirmCheckBox.isChecked
            }
            8 -> {
                val activity = target as VerifyEmailActivity
                // When offline, no code is read and no request is sent; only the network error is
                // shown.
                if (AppUtils.isNetworkConnected()) {
                    AppHelper.setAppType(0)
                    // A fresh id is stored on the activity and passed with the request together
                    // with the access code.
                    val uniqueId = AppUtils.getUniqueInt()
                    activity.uniqueId = uniqueId

                    // The typed code is trimmed, so surrounding spaces are not sent.
                    activity.accessCode = activity.findViewById<EditText>(R.id.verifyEmailInput).text.toString().trim()

                    activity.viewModelLazy.value.requestVerification(
                        activity.accessCode,
                        activity.uniqueId
                    )
                } else {
                    activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
                }
            }

            9 -> {
                val panelView = target as PanelView
                // The !! throws if the recycler has no layout manager.
                val layout = panelView.binding.recyclerView.layoutManager as LinearLayoutManager?
                panelView.currentPosition = layout!!.findFirstVisibleItemPosition() //set current position so that we can reduce current position index...
                // Example: first visible item 3 gives position 2 and a scroll to 2. First visible
                // 1 gives 0, which also hides the previous button. First visible 0, or -1 on an
                // empty list, changes nothing.
                if (panelView.currentPosition - 1 >= 0) {
                    panelView.currentPosition = panelView.currentPosition - 1
                    panelView.binding.recyclerView.smoothScrollToPosition(panelView.currentPosition)
                    if (panelView.currentPosition == 0) {
                        // The previous button is hidden at the first item, so focus and an
                        // accessibility focus event move to the next button.
                        panelView.binding.previousButton.setVisibility(View.INVISIBLE)
                        panelView.binding.nextButton
                            .requestFocus()
                        panelView.binding.nextButton
                            .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    // After any step back there is an item ahead, so next is shown.
                    panelView.binding.nextButton.setVisibility(View.VISIBLE)
                }
            }
            10 -> {
                val activity = target as MaintenanceModeActivity
                if (CommonUtils.isNetworkAvailable()) {
                    activity.binding.refreshButton
                        .setText("")
                    val progressBar: ProgressBar = activity.binding.refreshButtonProgressbar
                    progressBar.show()
                    AuroraCommonUtils.isMediaActive = false
                    // The maintenance flag is cleared in preferences before the reload; apply()
                    // writes it asynchronously.
                    AppSettings.mainPrefs.edit().putBoolean("isMaintenanceModeEnabled", false).apply()
                    activity.loginViewModelLazy.value.reload()
                } else {
                    activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
                }
            }
            11 -> {
                val fragment = target as EventsListFragment
                fragment.loadData(true, false)
            }
            12 -> {
                val fragment = target as EnterpriseSearchViewModel
                // The search screen finishes with RESULT_OK only when q() returns true; otherwise
                // the click does nothing.
                if (fragment.q()) {
                    fragment.getValue()
                        .setResult(Activity.RESULT_OK, Intent())
                    fragment.getValue().finish()
                }
            }
            13 -> {
                ChatsHomeActivity.onNavigationClick(target as ChatsHomeActivity)
            }
           14 -> {
                val fragment = target as ProfileSectionFragment
                fragment.requireActivity().onBackPressed()
           }
           15 -> {
                val fragment = target as ProfileExpertiseFragment
                fragment.requireActivity().onBackPressed()
           }
            16 -> {
                val activity = target as ProfileImageFullScreenActivity
                activity.onBackPressed()
            }
            17 -> {
                val fragment = target as ProfileOptionsFragment
                // No back press happens when activity is null.
                fragment.activity?.onBackPressed()
            }
           18 -> {
                val fragment = target as NewsLetterFragment
                // The safe call makes the click a no-op when no back handler is set.
                fragment.backPressHandler?.backPressed()
            }
           19 -> {
                // The zeus copy of this dialog stands twice; its callers use the recognition_hub
                // class, the same one as case 3.
                val dialog = target as com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
                dialog.dismiss()
            }
            20 -> {
                val fragment = target as BackNavigationFragment
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                // Any clickType outside 0 to 20 lands here and expects a SiteListFragment.
                val fragment = target as SiteListFragment
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
