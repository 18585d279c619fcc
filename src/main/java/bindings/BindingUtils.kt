package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates list rows through their binding classes, and reads dimensions for row layout. */
object BindingUtils {

    /** The binding of [layoutId] inflated with [parent]'s context into [root]. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, component: Any?): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, root, attachToRoot, component as DataBindingComponent?)

    @JvmStatic
    fun inflateBinding(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, component: Any?): ViewDataBinding =
        inflate(parent, layoutId, root, attachToRoot, component)

    /** A dimension resource in pixels, from [view]'s resources. */
    @JvmStatic
    fun dimen(view: View, resId: Int): Float = view.resources.getDimension(resId)

    @JvmStatic
    fun getDimension2(view: View, resId: Int): Float = dimen(view, resId)
}
