/*
 * Stretches a ViewPager's page scroll: a FactorScroller replaces the pager's scroller by
 * reflection and multiplies each scroll's duration by a settable factor.
 */
package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose page-change scroll takes the default time multiplied by a factor. */
class ViewPagerCustomDuration @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Declared above init so that it exists when init installs it.
     */
    private val scroller = FactorScroller(context)

    init {
        try {
            // mScroller is the ViewPager's private scroller field.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: ReflectiveOperationException) {
            // Keeps the default scroller and duration.
        }
    }

    /** Scroll duration = default duration x factor. */
    fun setScrollDurationFactor(factor: Double) {
        scroller.factor = factor
    }

    fun addPageChangeListener(listener: OnPageChangeListener) = addOnPageChangeListener(listener)

    /**
     * Eases out: t = 0.5 gives s = -0.5, and 1 - 0.03125 = 0.96875 of the distance.
     */
    private class FactorScroller(context: Context) : Scroller(context, Interpolator { t -> val s = t - 1f; s * s * s * s * s + 1f }) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // A factor of 1.5 on 333 ms gives 499.5, which is truncated to 499 ms.
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }
}
