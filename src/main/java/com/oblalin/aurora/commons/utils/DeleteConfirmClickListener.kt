package com.oblalin.aurora.commons.utils

import alerts.ErrorPopup
import android.content.DialogInterface
import com.oblalin.aurora.commons.callback.IAwardPostClickCallback
import com.oblalin.aurora.commons.interfaces.IReplyItemMenuOption
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.oblalin.aurora.sfcore.utils.AppUtils

/**
 * The type decides what target and payload must be. A mismatch makes a cast throw ClassCastException.
 * Types 0 to 3 and 4 use the sfcore and commons classes; any other value uses the zeus feed.
 */
class DeleteConfirmClickListener(private val target: Any?, private val pos: Int, private val payload: Any?, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        if (type == 0) {
            (target as IReplyItemMenuOption).deleteReply(pos, payload as Feed)
        } else if (type == 1) {
            (target as IAwardPostClickCallback?)?.onDeleteAwardPost(pos, payload as ActivityItem, false)
        } else if (type == 2) {
            val activity = target as AlbumAttachmentActivity
            // The dialog is dismissed before the attachment is removed from the adapter and
            // deleted.
            dialog?.dismiss()
            activity.attachmentAdapter.removeItem(pos)
            activity.attachmentViewModel.deleteAttachment(payload as String)
        } else if (type == 3) {
            if (AppUtils.isNetworkAvailable()) {
                (target as FeedPostOptionAction).deleteFeed(pos)
            } else {
                // When offline, the error popup is shown only if payload is a NetworkActivity.
                // Otherwise the click does nothing.
                if (payload is NetworkActivity) {
                    ErrorPopup.showErrorPopup("ERROR_INTERNETCONNECTION", payload)
                }
            }
        } else if (type == 4) {
            val activity = target as com.oblalin.aurora.zeus.album.view.AlbumAttachmentActivity
            dialog?.dismiss()
            activity.attachmentAdapter.removeItem(pos)
            activity.attachmentViewModel.deleteAttachment(payload as String)
        } else {
            // When offline, this branch does nothing.
            if (com.oblalin.aurora.zeus.utils.AppUtils.isNetworkAvailable()) (target as com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction).deleteFeed(pos)
        }
    }
}
