/*
 * On tap, marks one of two options in the action sheet: mode 0 selects option 0 and any other mode
 * selects 1. The choice is written both to the binding's selection and to the radio state through
 * AuroraHelperUtils.
 */
package com.oblalin.aurora.recognition_hub.util

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import databinding.AwardActionSheetBinding as RequestActionBinding

class RequestActionClickListener(
    val binding: RequestActionBinding,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                binding.selection = 0
                AuroraHelperUtils.updateDeleteRadioSelection(binding, 0)
            }

            else -> {
                binding.selection = 1
                AuroraHelperUtils.updateDeleteRadioSelection(binding, 1)
            }
        }
    }
}
