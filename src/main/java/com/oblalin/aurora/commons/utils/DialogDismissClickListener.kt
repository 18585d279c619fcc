/*
 * Dismisses the given bottom sheet dialog when a view is clicked, whatever kind was passed.
 */
package com.oblalin.aurora.commons.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissClickListener(private val dialog: BottomSheetDialog?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every case calls dismiss, so kind only matters when dialog is null. Kind 2 then does
        // nothing, while every other kind, including values outside 0 to 28, throws a
        // NullPointerException from !!.
        when (kind) {
            0 -> dialog!!.dismiss()
            1 -> dialog!!.dismiss()
            2 -> dialog?.dismiss()
            3 -> dialog!!.dismiss()
            4 -> dialog!!.dismiss()
            5 -> dialog!!.dismiss()
            6 -> dialog!!.dismiss()
            7 -> dialog!!.dismiss()
            8 -> dialog!!.dismiss()
            9 -> dialog!!.dismiss()
            10 -> dialog!!.dismiss()
            11 -> dialog!!.dismiss()
            12 -> dialog!!.dismiss()
            13 -> dialog!!.dismiss()
            14 -> dialog!!.dismiss()
            15 -> dialog!!.dismiss()
            16 -> dialog!!.dismiss()
            17 -> dialog!!.dismiss()
            18 -> dialog!!.dismiss()
            19 -> dialog!!.dismiss()
            20 -> dialog!!.dismiss()
            21 -> dialog!!.dismiss()
            22 -> dialog!!.dismiss()
            23 -> dialog!!.dismiss()
            // Same dismiss as the other cases; the braces change nothing.
            24 -> {
                dialog!!.dismiss()
            }
            25 -> dialog!!.dismiss()
            26 -> dialog!!.dismiss()
            27 -> dialog!!.dismiss()
            28 -> dialog!!.dismiss()
            else -> dialog!!.dismiss()
        }
    }

}
