package com.oblalin.aurora.commons.views.customtextview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view in its light weight, as an event card's bottom line.
 */
open class CustomTextViewLightEventBottom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTypeface(typeface, Typeface.NORMAL)
    }
}
