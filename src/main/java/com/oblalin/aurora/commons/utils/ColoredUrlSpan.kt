/*
 * Link span drawn in one fixed colour, without underline, that ignores taps.
 */
package com.oblalin.aurora.commons.utils

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class ColoredUrlSpan(url: String, private val color: Int) : URLSpan(url) {
    override fun onClick(view: View) {
        // Intentionally ignores clicks
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Runs first so that the colour and underline set below replace the default link style.
        super.updateDrawState(textPaint)
        textPaint.color = color
        textPaint.isUnderlineText = false
    }
}
