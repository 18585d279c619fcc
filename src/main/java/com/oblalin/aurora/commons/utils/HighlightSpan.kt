/*
 * Replaces a text range with the same text drawn inside a box: getSize widens the range by one
 * stroke width on each side, and draw uses that room for the outline and the text, then restores
 * the Paint it borrowed.
 */
package com.oblalin.aurora.commons.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import config.AppConfig

/** Marks a matched search word: the word in brand colour inside a brand-coloured outline of [strokeWidth] px. */
class HighlightSpan(private val context: Context, private val strokeWidth: Int) : ReplacementSpan() {

    /**
     * Example: a word measuring 40 px with strokeWidth 3 takes 46 px, truncated to Int.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * strokeWidth).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val color = AppConfig.getBrandColor()
        // The Paint is shared with the rest of the line, so its style, colour and width are saved
        // here and restored at the end, or later text would draw as outlines.
        val oldStyle = paint.style
        val oldColor = paint.color
        val oldWidth = paint.strokeWidth
        val width = paint.measureText(text, start, end)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = color
        canvas.drawRect(RectF(x, top.toFloat(), x + width + 2 * strokeWidth, bottom.toFloat()), paint)
        // The colour stays the brand colour, so the word is filled in it, shifted right by one
        // stroke to sit inside the box.
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x + strokeWidth, y.toFloat(), paint)
        paint.style = oldStyle
        paint.color = oldColor
        paint.strokeWidth = oldWidth
    }
}
