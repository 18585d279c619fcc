/*
 * Routes clicks on the peer-to-peer award screen to one of five actions, chosen by the actionId
 * fixed at construction. The actions are opening the share-in-feed flow, submitting the
 * recognition, focusing the message input, clearing attached media, or showing attachment options.
 * Each instance is tied to one fragment and one action, so every clickable view gets its own
 * listener. Every action except 0 reads the fragment's binding, which must be non-null at click
 * time.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition

import android.view.View
import app.events2.AppSettings
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ReportViewModel
import helpers.InputUtils
import W3.ViewUtils

class RecognitionPeerAwardClickListener(
    private val fragment: RecognitionGivePeerToPeerAwardFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                fragment.companyValueListener?.openShareInFeedFlow()
            }

            1 -> {
                if (AppUtils.isNetworkAvailable()) {
                    // Locks the share switch, feed type, mention, plus and edit controls before
                    // moderation or submission starts; nothing in this listener re-enables them.
                    ViewUtils.disable(fragment.binding!!.shareInFeedLayout.switchForMsg)
                    ViewUtils.disable(fragment.binding!!.shareInFeedLayout.feedType)
                    ViewUtils.disable(fragment.binding!!.tvMentionIcon)
                    ViewUtils.disable(fragment.binding!!.plusIcon)
                    ViewUtils.disable(fragment.binding!!.editContainer.editLayout)
                    // With sharing switched off, the share target is cleared so that no target is
                    // carried into submission.
                    if (!fragment.binding!!.shareInFeedLayout.switchForMsg.isChecked) {
                        fragment.recognitionViewModel.shareTarget = null
                    }
                    // Messages go through moderation first when the feature is on
                    if (AppSettings.mainPrefs.getBoolean("showContentModeration", false)) {
                        (fragment.reportViewModel.value as ReportViewModel).moderateContent(fragment.recognitionViewModel.messageText.value?:"")
                    } else {
                        // Without moderation, the recognition is submitted at once with a null
                        // argument.
                        fragment.submitRecognition(null)
                    }

                } else {
                    // When offline, none of the controls are disabled; only the connection error
                    // dialog is shown.
                    val context = fragment.requireContext()
                    CommonUtils.showErrorDialog(context, Throwable("ERROR_INTERNETCONNECTION"))
                }

            }

            2 -> {
                fragment.binding!!.inputText.requestFocus();
                ViewUtils.showKeyboard(fragment.binding!!.inputText);
                fragment.binding!!.inputText.moveCursorToEnd();
            }

            3 -> {
                // If mediaItems is null, the click does nothing.
                val mediaItems = fragment.attachmentViewModel.mediaItems
                if (mediaItems != null) {
                    InputUtils.clearItems(mediaItems)
                }
            }

            else -> {
                fragment.attachmentViewModel.attachments?.let {
                    val linkCount = it.size
                    fragment.showAttachmentOptions(
                        fragment.requireActivity(),
                        linkCount,
                        fragment.binding!!.plusIcon,
                        fragment.binding!!.attachmentContainer,
                        AppSettings.featurePrefs.getBoolean("nativeVideoEnabled", false),
                        false,
                        false
                    )
                }
            }
        }
    }
}
