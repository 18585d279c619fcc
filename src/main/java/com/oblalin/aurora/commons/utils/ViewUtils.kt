/*
 * Gathers static view helpers that Java code and data binding layouts can call. It covers image
 * loading and tinting, a reaction background, visibility, enabled state and dimensions. Several
 * methods are aliases that forward to one body, so changing that body changes each alias. Every
 * view helper taking a nullable view does nothing when given null.
 */
package com.oblalin.aurora.commons.utils

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.oblalin.aurora.commons.R
import images.ImageViewLoader
import kotlin.ranges.IntRange

object ViewUtils {
    /** Downloads a file screen left running: file id -> DownloadManager id. */
    @JvmField
    val fileTimeMap: HashMap<String?, Long> = HashMap()

    @JvmStatic
    @BindingAdapter("imageRes")
    fun setImageRes(img: ImageView, resId: Int) {
        ImageViewLoader.loadResource(img, resId)
    }

    @JvmStatic
    @BindingAdapter("bg_tint")
    fun setBackgroundTint(layout: LinearLayout, b: Boolean) {
        // True sets the reaction background and tints it with the brand colour. False clears the
        // view's tint list and loads an untinted copy, so an earlier tint does not carry over.
        if (b) {
            layout.background = ContextCompat.getDrawable(layout.context,R.drawable.bg_reaction_btn)
            layout.background.setTint(CommonUtils.getBrandColor())
        } else {
            layout.backgroundTintList = null
            layout.background = ContextCompat.getDrawable(layout.context,R.drawable.bg_reaction_btn)
        }
    }

    /**
     * Its first bound is greater than its last, so the range is empty: isEmpty() is true and
     * looping over it runs zero times.
     */
    val EMPTY_RANGE = IntRange(1, 0)

    /** Tints the image with the colour. */
    @JvmStatic
    fun setImageTint(imageView: ImageView, color: Int) {
        imageView.imageTintList = android.content.res.ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun hideView(view: android.view.View?) {
        view?.visibility = android.view.View.GONE
    }

    @JvmStatic
    fun showView(view: android.view.View?) {
        view?.visibility = android.view.View.VISIBLE
    }

    @JvmStatic
    fun show(view: android.view.View?) {
        view?.visibility = android.view.View.VISIBLE
    }

    @JvmStatic
    fun hide(view: android.view.View?) {
        view?.visibility = android.view.View.GONE
    }

    /**
     * Forwards to show, so it behaves exactly like showView.
     */
    @JvmStatic
    fun makeVisibilityVisible(view: android.view.View?) = show(view)

    /**
     * Forwards to hide, so it behaves exactly like hideView.
     */
    @JvmStatic
    fun makeVisibilityGone(view: android.view.View?) = hide(view)

    /** The view stops taking taps (a disabled save button). */
    @JvmStatic
    fun disableView(view: android.view.View?) {
        // Both flags are cleared. enableView sets both back to true, so a view that was never
        // clickable becomes clickable after a disable-then-enable cycle.
        view?.isEnabled = false
        view?.isClickable = false
    }

    @JvmStatic
    fun enableView(view: android.view.View?) {
        view?.isEnabled = true
        view?.isClickable = true
    }

    @JvmStatic
    fun disable(view: android.view.View?) = disableView(view)

    @JvmStatic
    fun enable(view: android.view.View?) = enableView(view)

    /** A dimension resource in pixels. */
    @JvmStatic
    fun getDimension(context: android.content.Context, resId: Int): Float = context.resources.getDimension(resId)
}

