/*
 * Sets a bottom sheet's peek height from a measured view when its dialog is shown, because view
 * heights are only known after layout. type chooses which view supplies the height and also
 * decides how dialogView is cast.
 */
package com.oblalin.aurora.commons.utils

import android.content.DialogInterface
import android.view.View
import binding.DialogBottomInviteReplyBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

// Passes the height of the view chosen by [type] to the bottom sheet behavior once the dialog is shown
class BottomSheetHeightListener(
    val behavior: BottomSheetBehavior<*>,
    val dialogView: Any,
    val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Types 0 to 2 need a DialogBottomInviteReplyBinding and use its container, root or sheet
        // layout. Any other type needs a Ref.ObjectRef holding a View, and a mismatched dialogView
        // throws ClassCastException here.
        when (type) {
            0 -> {
                val viewBinding = dialogView as DialogBottomInviteReplyBinding
                behavior.setPeekHeight(viewBinding.containerLayout.height)
            }

            1 -> {
                val viewBinding = dialogView as DialogBottomInviteReplyBinding
                behavior.setPeekHeight(viewBinding.root.height)
            }

            2 -> {
                val viewBinding = dialogView as DialogBottomInviteReplyBinding
                behavior.setPeekHeight(viewBinding.sheetLayout.height)
            }

            else -> {
                // Ref.ObjectRef is how Kotlin boxes a captured var, so the view is read at show
                // time, not when the listener was built.
                val view = dialogView as Ref.ObjectRef<View>
                behavior.setPeekHeight(view.element.height)
            }
        }
    }
}
