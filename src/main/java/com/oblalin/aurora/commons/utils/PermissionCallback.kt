package com.oblalin.aurora.commons.utils

import com.oblalin.aurora.sfcore.utils.BalloonHelper
import com.skydoves.balloon.Balloon

/** Runs once a permission is granted: kind 2 (attachment menu) goes on to attach files. */
class PermissionCallback(val kind: Int, val balloon: Balloon, val helper: BalloonHelper) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        balloon.dismiss()
        if (kind == 2) helper.callBackDialogUtil.attachFiles()
    }
}
