/*
 * Handles a tap on the delete option of an award bottom sheet. A deletable feed item goes to the
 * callback so it can show its own delete sheet. Otherwise a confirmation dialog for deleting the
 * comment opens, with a ReplyDeleteListener attached. The bottom sheet is dismissed after either
 * branch.
 */
package com.oblalin.aurora.commons.utils

import android.app.Activity
import android.view.View
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.callback.IAwardPostClickCallback
import com.oblalin.aurora.commons.model.feed.ReplyOptionAction
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import dialogs.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class AwardOptionClickListener(
    val isFeedDeletable: Boolean,
    val awardPostClickCallback: IAwardPostClickCallback?,
    val position: Int,
    val item: ActivityItem,
    val activity: Activity,
    val bottomSheetDialog: BottomSheetDialog,
    val replyOption: ReplyOptionAction
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isFeedDeletable) {
            awardPostClickCallback?.showDeleteBottomSheet(position, item)
        } else {
            DialogUtils.showDialogWithButtons(
                activity,
                activity.getString(R.string.label_delete_comment),
                activity.getString(R.string.you_are_about_to_delete_the_comment),
                activity.getString(R.string.delete),
                activity.getString(R.string.cancel),
                ReplyDeleteListener(replyOption, position, 0)
            )
        }
        // This runs in both branches, and also when the callback is null, so the sheet always
        // closes after a tap.
        bottomSheetDialog.dismiss()
    }
}
