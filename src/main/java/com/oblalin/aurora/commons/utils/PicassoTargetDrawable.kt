package com.oblalin.aurora.commons.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import config.PicassoConfig

/**
 * Picasso target that is also the drawable placed in the text. It draws nothing until a bitmap
 * arrives, then delegates to it and takes on its bounds.
 */
internal class PicassoTargetDrawable : BitmapDrawable, Target {

    private val owner: PicassoImageGetter
    private var drawable: Drawable? = null
    private val rect = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    companion object {
        // Mode 0 sizes with the commons helpers, IMAGE_RESULT with the sfcore ones, MAX_RESULT with the zeus ones
        internal const val IMAGE_RESULT = 1
        internal const val MAX_RESULT = 2
    }

    /**
     * Set only by the constructors: 0 for the one-argument form, otherwise IMAGE_RESULT or
     * MAX_RESULT.
     */
    private var mode = 0

    constructor(owner: PicassoImageGetter) {
        this.owner = owner
    }

    // The second argument only picks the variant; its value is not used.
    constructor(owner: PicassoImageGetter, marker: Int) {
        this.owner = owner
        this.mode = IMAGE_RESULT
    }

    // The second argument only picks the variant; its value is not used.
    constructor(owner: PicassoImageGetter, marker: Any?) {
        this.owner = owner
        this.mode = MAX_RESULT
    }

    override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
        when (mode) {
            0 -> {
                val loaded = BitmapDrawable(PicassoConfig.appContext.resources, bitmap)
                drawable = loaded
                var width = loaded.intrinsicWidth
                var height = loaded.intrinsicHeight
                val activity = owner.context as Activity?
                val display: Display? = activity?.windowManager?.defaultDisplay
                val size = Point()
                display?.getSize(size)
                val metrics = DisplayMetrics()
                display?.getMetrics(metrics)
                // The available width is the screen width minus 90dp. For example, on a 1080px
                // screen where dpToPx(90f) returns 270, availableWidth is 810.
                val availableWidth: Int = metrics.widthPixels - AppUtils.dpToPx(90f)

                if (width < availableWidth) {
                    width = AppUtils.dpToPx(width).toInt()
                    height = AppUtils.dpToPx(height).toInt()
                }

                // This check runs after the density scaling, so an image scaled past the available
                // width is shrunk again. For example, intrinsic 400x200 with availableWidth 810 gives
                // 810x405 when scaled.
                if (width > availableWidth) {
                    val aspect = loaded.intrinsicWidth.toFloat() / loaded.intrinsicHeight
                    // MeasureSpec.getSize keeps the low 30 bits, so a positive width below 2^30 is
                    // unchanged.
                    width = View.MeasureSpec.getSize(availableWidth)
                    height = (width / aspect).toInt()
                }
                loaded.setBounds(0, 0, width, height)
                // The outer bounds must match the inner drawable so the text layout reserves the
                // image's space.
                this.bounds = Rect(0, 0, width, height)
                val container = owner.textView
                // Reassigning the text makes the TextView lay out again with the new bounds.
                if ((container?.text != null)) {
                    container.text = container.getText()
                }
            }
            else -> applyDrawable(BitmapDrawable(PicassoConfig.appContext.resources, bitmap))
        }
    }

    /**
     * Failures and placeholders are ignored, so nothing is drawn for a failed load.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    private fun applyDrawable(d: BitmapDrawable) {
        drawable = d
        val width = d.intrinsicWidth
        val height = d.intrinsicHeight

        // In modes IMAGE_RESULT and MAX_RESULT, owner.context must be a non-null Activity, or the
        // cast throws.
        val activity = owner.context as Activity
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val availableWidth: Int
        if (mode == IMAGE_RESULT) {
            availableWidth = metrics.widthPixels - com.oblalin.aurora.sfcore.utils.AppUtils.dpToPx(90f)
        } else {
            availableWidth = metrics.widthPixels - com.oblalin.aurora.zeus.utils.AppUtils.dpToPx(90f)
        }

        // Small images are scaled by density; images wider than the available width shrink to it, keeping the aspect ratio
        var myWidth = width
        var myHeight = height
        if (width < availableWidth) {
            myWidth = if (mode == IMAGE_RESULT) {
                com.oblalin.aurora.sfcore.utils.AppUtils.dpToPx(width).toInt()
            } else {
                com.oblalin.aurora.zeus.utils.AppUtils.dpToPx(width).toInt()
            }
            myHeight = if (mode == IMAGE_RESULT) {
                com.oblalin.aurora.sfcore.utils.AppUtils.dpToPx(height).toInt()
            } else {
                com.oblalin.aurora.zeus.utils.AppUtils.dpToPx(height).toInt()
            }
        }
        if (myWidth > availableWidth) {
            val aspectRatio = d.intrinsicWidth.toFloat() / d.intrinsicHeight
            myWidth = View.MeasureSpec.getSize(availableWidth)
            myHeight = (myWidth / aspectRatio).toInt()
        }

        d.setBounds(0, 0, myWidth, myHeight)
        this.setBounds(0, 0, myWidth, myHeight)

        //force refresh the text so that it shows the image
        val container = owner.textView
        if (container?.text != null) {
            container.text = container.text
        }
    }

    /**
     * Before onBitmapLoaded, drawable is null and nothing is drawn.
     */
    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }
}
