package com.oblalin.aurora.commons.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * This span draws its text on a rounded rectangle whose width equals the width that getSize
 * reports.
 */
class RoundedBackgroundSpan(
    val context: Context,
    val backgroundColor: Int,
    val textColor: Int
) : ReplacementSpan() {

    val cornerRadius: Float = context.resources.getDimension(2131165360)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.textSize = context.resources.getDimension(2131165279)
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat())
        paint.color = backgroundColor

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        paint.color = textColor
        // The rectangle was measured with the span's text size, and the text is drawn at x, 4 above
        // the baseline.
        canvas.drawText(text, start, end, x, y.toFloat() - 4, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The returned width is measured at the span's text size, and fm is left untouched, so line
        // height does not change.
        val textPaint = Paint(paint)
        textPaint.textSize = context.resources.getDimension(2131165279)
        return textPaint.measureText(text, start, end).roundToInt()
    }
}
