package com.oblalin.aurora.commons.views.flexboxlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of labels (company values of a recognition); a tap on it reports whether the row is
 * collapsed and the labels it holds to the label click callback.
 */
class FlexBoxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told about a tap on the labels: whether the row is collapsed, and the labels. */
    interface FlexLabelClickCallback {
        fun flexItemClicked(bool: Boolean, arrayList: ArrayList<*>)
    }
}
