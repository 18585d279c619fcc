package com.oblalin.aurora.commons.utils

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.oblalin.aurora.commons.R
import images.ImageViewLoader
import kotlin.ranges.IntRange as ImageLoader

object ViewUtils {
    /**
     * JvmStatic lets data binding call these adapters as static methods.
     */
    @JvmStatic
    @BindingAdapter("imageRes")
    fun setImageRes(img: ImageView, i: Int) {
        ImageViewLoader.loadResource(img, i)
    }

    /**
     * True sets the background and tints it with the brand colour. False clears the tint list
     * first, then sets the background again.
     */
    @JvmStatic
    @BindingAdapter("bg_tint")
    fun setBackgroundTint(layout: LinearLayout, b: Boolean) {
        if (b) {
            layout.background = ContextCompat.getDrawable(layout.context,R.drawable.bg_reaction_btn)
            layout.background.setTint(CommonUtils.getBrandColor())
        } else {
            layout.backgroundTintList = null
            layout.background = ContextCompat.getDrawable(layout.context,R.drawable.bg_reaction_btn)
        }
    }

    val EMPTY_RANGE = ImageLoader(1, 0)

    @JvmStatic
    fun hideView(view: android.view.View?) {
        view?.visibility = android.view.View.GONE
    }

    @JvmStatic
    fun showView(view: android.view.View?) {
        view?.visibility = android.view.View.VISIBLE
    }
}
