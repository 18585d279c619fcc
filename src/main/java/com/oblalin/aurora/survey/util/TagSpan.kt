/*
 * Draws the spanned text as a tag with a rounded background. It widens the span by padding on both
 * sides and restores the paint colour afterwards.
 */
package com.oblalin.aurora.survey.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws the spanned text as a rounded tag: [textColor] on a [backgroundColor] fill. */
class TagSpan(context: Context, private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {
    /**
     * Converts 6 dp into pixels; at density 2 that is 12 px on each side.
     */
    private val padding = 6 * context.resources.displayMetrics.density
    private val radius = 4 * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * padding
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // after drawing.
        val color = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = color
    }
}
