/*
 * Routes clicks on the peer award detail screen to one action, chosen once by the integer given to
 * the constructor and kept in mAction. Each instance is bound to one PeerAwardDetailActivity and
 * reads that activity's views, view model and state holders at click time, so they must be set up
 * before a click arrives. Posting reads the award id from the activity's "peerAwardId" intent
 * extra and hands the typed text, attachments and current comments to the view model's
 * postComment. Any action value outside the listed constants takes the else branch, which shows
 * the reward visibility of the loaded award.
 */
package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.view.View
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AttachmentDialogHelper
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.ProgressDialogHolder
import cache.RecognitionConfigCache
import mention.MentionSpan
import topic.TopicSpan
import util.ListUtils

class PeerAwardDetailClickListener(
    val activity: PeerAwardDetailActivity, action: Int
) : View.OnClickListener {

    /**
     * Action codes passed to the constructor; onClick matches 0 to 5, and any other value takes
     * the else branch.
     */
    companion object {
        const val ACTION_SEND_COMMENT = 0
        const val ACTION_SHOW_COMMENT = 1
        const val ACTION_POST_COMMENT = 2
        const val ACTION_SHOW_COMMENT_ATTACH = 3
        const val ACTION_ATTACH_SELECTED = 4
        const val ACTION_REPORT_AWARD = 5
    }

    val mAction: Int

    init {
        mAction = action
    }

    override fun onClick(v: View?) {
        when (mAction) {
            ACTION_SEND_COMMENT -> {
                // Focus moves to the input first, so the keyboard shown at the end of this branch
                // opens on it.
                activity.postEditText.requestFocus()

                // Text is cleared only when AppUtils reports a valid string; otherwise it stays as
                // is and only the keyboard is shown.
                if (AppUtils.isValidString(activity.postEditText.text.toString())) {
                    val spannable = activity.postEditText.text
                    if (spannable != null) {
                        // Drop mention and topic spans before clearing the text
                        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
                            if (span is MentionSpan || span is TopicSpan) {
                                spannable.removeSpan(span)
                            }
                        }
                        spannable.clear()
                    }
                }
                AppUtils.showKeyboard(activity.postEditText, activity)
            }
            ACTION_SHOW_COMMENT -> {
              activity.showComments()
            }
            ACTION_POST_COMMENT -> {
                // If the intent has no "peerAwardId" extra, the let block is skipped and nothing
                // is posted.
                activity.intent.getStringExtra("peerAwardId")?.let {
                    activity.getViewModel().postComment(
                        it, activity.binding.commentLayout.editText.text.toString(),
                        activity.getProgressState().attachments,
                        activity.getCommentState().comments
                    )
                }
            }
            ACTION_SHOW_COMMENT_ATTACH -> {
                // Null attachments means nothing is shown. With 10 or more attachments the yes/no
                // dialog appears instead of a picker; with 9, the picker still opens.
                val attachments = activity.getProgressState().attachments
                if (attachments != null) {
                    if (attachments.size >= 10) {
                        CommonUtils.showYesNoDialog(activity, false)
                    } else {
                        // Tablets get a dialog anchored on the attachment icon inside the root
                        // layout. Other devices get the options from a new ProgressDialogHolder.
                        if (AppUtils.isTabletDevice()) {
                            if (activity.binding.commentLayout.attachmentIcon != null && activity.binding.rootLayout != null) (activity.mAttachmentDialogHelper.value as AttachmentDialogHelper).showAttachmentDialog(
                                activity, activity, activity.binding.commentLayout.attachmentIcon, activity.binding.rootLayout, true, false, true
                            )
                        } else {
                            ProgressDialogHolder().showAttachmentOptions(activity, false, false, true)
                        }
                    }
                }
            }
            ACTION_ATTACH_SELECTED -> {
                activity.getProgressState().attachedList?.let { ListUtils.isNotEmptyList(it) }
            }
            // Passes the award currently held by the view model, which is null if it has not
            // loaded yet.
            ACTION_REPORT_AWARD -> AuroraCommonUtils.showPostOptionsSheet(
                activity,
                null,
                0,
                true,
                activity,
                activity.getViewModel().peerAward.value
            )
            else -> RecognitionConfigCache.showRewardVisibility(
                activity, activity.getViewModel().peerAward.value?.gifting?.visibility
            )

        }
    }


}
