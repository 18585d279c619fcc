package app.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Resource and inflater lookups through a view. */
object ViewResources {
    /** The inflater of [parent]'s context ([name] names the parameter, for error messages). */
    @JvmStatic
    fun getLayoutInflater(parent: ViewGroup, name: String): LayoutInflater = LayoutInflater.from(parent.context)

    /** Dimension [res] in pixels. */
    @JvmStatic
    fun getDimension2(view: View, res: Int): Float = view.resources.getDimension(res)

    @JvmStatic
    fun setBackgroundColorRes(view: View, res: Int) = view.setBackgroundColor(view.context.getColor(res))
}
