package uikit

import android.graphics.drawable.GradientDrawable

/** Builds plain gradient drawables of the given shape (GradientDrawable.RECTANGLE ...). */
object GradientDrawables {
    @JvmStatic
    fun create(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }
}
