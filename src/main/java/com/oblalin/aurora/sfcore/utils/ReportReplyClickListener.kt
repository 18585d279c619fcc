/*
 * Reports a post through a reply option and then closes the bottom sheet, unless reporting is
 * suppressed. The constructor arguments are copied into private fields in the init block.
 */
package com.oblalin.aurora.sfcore.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.feed.ReplyOptionAction

class ReportReplyClickListener(
    suppressReport: Boolean,
    replyOption: ReplyOptionAction,
    postId: Int,
    dialog: BottomSheetDialog,
    mode: Int
) : View.OnClickListener {
    private val suppressReport: Boolean
    private val replyOption: ReplyOptionAction
    private val mode: Int
    private val dialog: BottomSheetDialog
    private val postId: Int
    override fun onClick(view: View?) {
        when (mode) {
            // Both mode branches run the same code. When suppressReport is true a click does
            // nothing, and the dialog stays open.
            0 -> if (!suppressReport) {
                replyOption.reportPost(postId)
                dialog.dismiss()
            }
            else -> if (!suppressReport) {
                replyOption.reportPost(postId)
                dialog.dismiss()
            }
        }
    }

    /**
     * Kotlin runs this block as part of construction, so every field is set before any click can
     * arrive.
     */
    init {
        this.postId = postId
        this.suppressReport = suppressReport
        this.dialog = dialog
        this.replyOption = replyOption
        this.mode = mode
    }
}
