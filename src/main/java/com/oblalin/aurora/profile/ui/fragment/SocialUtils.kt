package com.oblalin.aurora.profile.ui.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView

/** Small view helpers of the profile's social sheets. */
object SocialUtils {

    /** The sheet's close button: drawn in the brand colour and read out as "close". */
    @JvmStatic
    fun methodSocialCloseButton(context: Context, closeButton: View) {
        (closeButton as? ImageView)?.setColorFilter(com.oblalin.aurora.commons.utils.CommonUtils.getBrandColor())
        closeButton.contentDescription = context.getString(com.oblalin.aurora.R.string.app_close)
    }
}
