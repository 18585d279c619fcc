package app.dimens

import android.view.View

/** Dimension resources read through a view. */
object DimenUtils {
    /** A dimension resource in pixels, from [view]'s resources. */
    @JvmStatic
    fun getDimension2(view: View, resId: Int): Float = view.resources.getDimension(resId)
}
