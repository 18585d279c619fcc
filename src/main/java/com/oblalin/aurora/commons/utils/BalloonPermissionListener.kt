package com.oblalin.aurora.commons.utils

import com.skydoves.balloon.Balloon

/**
 * Runs once BaseActivity.checkForPermission has the permission of the picked attachment option:
 * the balloon is closed and its owner told the option (the request code). kind names the owner's
 * type: 0 FilterDataCollector, 2 sfcore AttachmentBalloonHelper, any other zeus AttachmentBalloonUtil.
 */
class BalloonPermissionListener(private val kind: Int, private val balloon: Balloon, private val owner: Any?) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        balloon.dismiss()
        when (kind) {
            0 -> (owner as FilterDataCollector).onClickOfAttachmentOptionItem(requestCode)
            2 -> (owner as com.oblalin.aurora.sfcore.utils.AttachmentBalloonHelper).onClickOfAttachmentOptionItem(requestCode)
            else -> (owner as com.oblalin.aurora.zeus.utils.AttachmentBalloonUtil).onClickOfAttachmentOptionItem(requestCode)
        }
    }
}
