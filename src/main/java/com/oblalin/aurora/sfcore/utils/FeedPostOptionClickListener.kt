/*
 * Click handler for a feed post's options sheet that either asks to confirm deleting the post or
 * toggles its favorite state, each only when the network is available.
 */
package com.oblalin.aurora.sfcore.utils

import android.app.Activity
import android.view.View
import app.feed.binding.StringUtils
import com.oblalin.aurora.commons.utils.DeleteConfirmClickListener
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsSheetDialog

/**
 * Both constructors take the same four values, and their order alone sets the mode: dialog first
 * gives 0 (delete), feedPostOptionAction first gives 1 (favorite).
 */
class FeedPostOptionClickListener : View.OnClickListener {
    val feedPostOptionAction: FeedPostOptionAction
    val postId: Int
    val context: Activity
    val dialog: OptionsSheetDialog
    val mode: Int

    constructor(
        dialog: OptionsSheetDialog,
        context: Activity,
        feedPostOptionAction: FeedPostOptionAction,
        postId: Int
    ) {
        mode = 0
        this.dialog = dialog
        this.context = context
        this.feedPostOptionAction = feedPostOptionAction
        this.postId = postId
    }

    constructor(
        feedPostOptionAction: FeedPostOptionAction,
        postId: Int,
        context: Activity,
        dialog: OptionsSheetDialog
    ) {
        mode = 1
        this.feedPostOptionAction = feedPostOptionAction
        this.postId = postId
        this.context = context
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        when (mode) {
            // The sheet closes before the yes/no confirmation opens, and
            // DeleteConfirmClickListener with code 3 handles the answer. Offline, an error is
            // shown only when context is a NetworkActivity; otherwise nothing visible happens.
            0 -> {
                val dailogListener =
                    DeleteConfirmClickListener(feedPostOptionAction, postId, context, 3)
                dialog.dismiss()
                if (AnyExtentions.isNetworkAvailable()) {
                    ErrorReporter.getInstance().showAlertDialog(
                        context,
                        context.getString(R.string.txt_are_you_sure),
                        context.getString(R.string.delete_post_message),
                        context.getString(R.string.txt_dialog_yes),
                        context.getString(R.string.txt_dialog_no),
                        dailogListener,null,null
                    )
                } else if (context is NetworkActivity) {
                    StringUtils.showError(
                        "ERROR_INTERNETCONNECTION",
                        context as NetworkActivity
                    )
                }
            }
            else -> {
                // Favoriting needs no confirmation; the sheet closes afterwards whether or not the
                // network was available.
                if (AnyExtentions.isNetworkAvailable()) {
                    feedPostOptionAction.favoriteUnFavoriteFeed(postId)
                } else if (context is NetworkActivity) {
                    StringUtils.showError(
                        "ERROR_INTERNETCONNECTION",
                        context as NetworkActivity
                    )
                }
                dialog.dismiss()
            }
        }
    }
}
