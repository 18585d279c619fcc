package com.oblalin.aurora.commons.utils

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.oblalin.aurora.commons.R
import common.CommonUtils
import images.ImageViewLoader
import loader.ImageLoader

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
}
