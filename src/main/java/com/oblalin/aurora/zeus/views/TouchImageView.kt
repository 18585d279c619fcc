/*
 * Zooms the image by pinch. The scale detector multiplies zoomScale by each gesture step's factor,
 * keeps the result between 1 and 4, and applies it as the view's scaleX and scaleY. Callers may
 * also set zoomScale and then call applyZoom.
 */
package com.oblalin.aurora.zeus.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view that pinch-zooms between 1x and 4x; zoomScale + applyZoom set the zoom directly. */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    @JvmField
    var zoomScale = 1.0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // For example, at 3.5 a step factor of 1.5 gives 5.25, which is held to 4. Shrinking
            // below 1 stops at 1.
            zoomScale = (zoomScale * detector.scaleFactor).coerceIn(1f, 4f)
            applyZoom()
            return true
        }
    })

    /** Shows the image at zoomScale. */
    fun applyZoom() {
        scaleX = zoomScale
        scaleY = zoomScale
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector gets every event, so it can follow the gesture from start to end.
        scaleDetector.onTouchEvent(event)
        // The event is consumed while a pinch is in progress; otherwise the usual image view
        // handling gets it.
        return scaleDetector.isInProgress || super.onTouchEvent(event)
    }
}
