package com.oblalin.aurora.commons.utils

import android.widget.ImageView
import android.widget.LinearLayout

/** The radio look of a selectable row. */
object SelectionUtils {
    @JvmStatic
    fun setRadioCheckedState(layCheckbox: LinearLayout, imgRadioFill: ImageView, isChecked: Boolean) =
        AuroraCommonUtils.setRadioCheckedState(layCheckbox, imgRadioFill, isChecked)
}
