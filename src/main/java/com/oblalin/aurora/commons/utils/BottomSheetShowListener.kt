/*
 * Adjusts a bottom sheet when its dialog is shown. Kind 0 makes the sheet's background transparent
 * on the dialog passed as target. Any other kind works on the dialog that was shown instead,
 * sizing its sheet from the screen height and opening it fully.
 */
package com.oblalin.aurora.commons.utils

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsBottomSheetFragment

class BottomSheetShowListener(private val target: Any, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                val bottomSheetDialog = target as BottomSheetDialog
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
            else -> {
                // This bare cast throws unless target is a ChatsBottomSheetFragment, and its
                // result is not used.
                target as ChatsBottomSheetFragment
                val bottomSheetDialog = di as BottomSheetDialog
                // The !! throws if the Material sheet container is missing.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).apply {
                    val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams
                    // Example: on a 2000px screen where 50dp comes to 150px, the sheet is set to
                    // 1850px tall.
                    val windowHeight: Int = Resources.getSystem().displayMetrics.heightPixels
                    val bottomNavigationHeight: Int = AppUtils.dpToPixels(50)
                    // Sheet fills the screen except for a 50dp strip at the top
                    layoutParams?.height = windowHeight - bottomNavigationHeight
                    bottomSheet.layoutParams = layoutParams
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

}
