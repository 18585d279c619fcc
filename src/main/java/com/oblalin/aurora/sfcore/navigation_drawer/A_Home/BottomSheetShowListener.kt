package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** On tablets the alerts sheet opens fully expanded, its peek the height of its content. */
class BottomSheetShowListener(
    val activity: HomeBaseActivity,
    val behavior: BottomSheetBehavior<View>,
    val view: View,
    val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        behavior.peekHeight = view.height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
