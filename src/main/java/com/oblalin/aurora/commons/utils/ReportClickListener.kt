/*
 * Reports a feed item or a reply from a bottom sheet menu and then closes the sheet. Kind 0
 * reports a reply through IReplyItemMenuOption, and any other kind reports a feed item through
 * IFeedItemMenuOptions.
 */
package com.oblalin.aurora.commons.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.interfaces.IFeedItemMenuOptions
import com.oblalin.aurora.commons.interfaces.IReplyItemMenuOption
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed

class ReportClickListener(private val skipReport: Boolean,
                          private val target: Any, private val position: Int, private val feed: Feed,
                          private val dialog: BottomSheetDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The cast runs before skipReport is checked, so a target of the wrong type throws
                // even when no report is sent.
                val replyTarget = target as IReplyItemMenuOption
                if (!skipReport) {
                    replyTarget.reportReply(position, feed)
                    dialog.dismiss()
                }
            }
            else -> {
                val feedTarget = target as IFeedItemMenuOptions
                // When skipReport is true nothing happens and the sheet stays open.
                if (!skipReport) {
                    feedTarget.reportFeedItem(position, feed)
                    dialog.dismiss()
                }
            }
        }
    }

}
