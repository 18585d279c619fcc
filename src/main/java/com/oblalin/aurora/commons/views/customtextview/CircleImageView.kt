/*
 * An image view clipped to the oval of its bounds, which is a circle when the view is square, with
 * an optional ring drawn over the picture. The ring's colour and width live in one paint. Setting
 * either one, by method or by property, redraws the view.
 */
package com.oblalin.aurora.commons.views.customtextview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view clipped to a circle (profile photos, status icons).
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // Without clipToOutline the outline would only shape the shadow, and the picture would
        // stay rectangular.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    /**
     * Stroke width starts at 0, so no ring is drawn until setBorderWidth gives it a positive
     * width.
     */
    private val borderPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { style = android.graphics.Paint.Style.STROKE }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    /** The border's colour, as a property (the same as setBorderColor). */
    @get:JvmName("currentBorderColor")
    @set:JvmName("updateBorderColor")
    var borderColor: Int
        get() = borderPaint.color
        set(value) = setBorderColor(value)

    /** The border's width in pixels, as a property (the same as setBorderWidth). */
    @get:JvmName("currentBorderWidth")
    @set:JvmName("updateBorderWidth")
    var borderWidth: Int
        get() = borderPaint.strokeWidth.toInt()
        set(value) = setBorderWidth(value)

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        if (borderPaint.strokeWidth > 0f) {
            // The radius is inset by half the stroke so that the ring, which is centred on the
            // circle, stays inside the view. For a 100×80 px view with a 4 px stroke, r = (80 − 4)
            // / 2 = 38.
            val r = (minOf(width, height) - borderPaint.strokeWidth) / 2f
            canvas.drawCircle(width / 2f, height / 2f, r, borderPaint)
        }
    }
}
