package com.oblalin.aurora.commons.utils

import android.app.Dialog
import android.view.View
import com.oblalin.aurora.commons.callback.IAwardPostClickCallback
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import databinding.AwardActionSheetBinding

/** Delete button of the award action sheet: closes the sheet and asks the callback to delete the award post. */
class AwardActionClickListener(
    private val callback: IAwardPostClickCallback?,
    private val position: Int,
    private val item: ActivityItem?,
    private val binding: AwardActionSheetBinding,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // The option ticked in the sheet: with its points, or without them.
        item?.let { callback?.onDeleteAwardPost(position, it, false, !binding.deleteWithoutPointRadio.isSelected) }
    }
}
