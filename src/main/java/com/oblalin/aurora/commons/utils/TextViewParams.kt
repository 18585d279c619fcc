/*
 * Bundles the paint, alignment, spacing, line breaking, justification, direction and width
 * settings used to lay out text. As a data class, two instances are equal only when all eleven
 * values are equal.
 */
package com.oblalin.aurora.commons.utils

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint

data class TextViewParams(
    val textPaint: TextPaint,
    val alignment: Layout.Alignment,
    val lineSpacingExtra: Float,
    val lineSpacingMultiplier: Float,
    val includeFontPadding: Boolean,
    val breakStrategy: Int,
    val hyphenationFrequency: Int,
    val justificationMode: Int,
    val useFallbackLineSpacing: Boolean,
    val textDirectionHeuristic: TextDirectionHeuristic?,
    val width: Int,
)
