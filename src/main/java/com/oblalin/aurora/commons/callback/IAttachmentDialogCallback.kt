package com.oblalin.aurora.commons.callback

/** Told which attachment option (camera, gallery, file ...) was picked in the attachment chooser. */
interface IAttachmentDialogCallback {
    fun onClickOfAttachmentOptionItem(option: Int)
}
