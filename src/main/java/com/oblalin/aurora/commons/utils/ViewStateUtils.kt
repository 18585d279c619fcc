package com.oblalin.aurora.commons.utils

import android.widget.ImageView
import android.widget.LinearLayout

/** The radio look of a selectable option row. */
object ViewStateUtils {
    @JvmStatic
    fun setRadioCheckedState(layCheckbox: LinearLayout, imgRadioFill: ImageView, isChecked: Boolean) =
        AuroraCommonUtils.setRadioCheckedState(layCheckbox, imgRadioFill, isChecked)
}
