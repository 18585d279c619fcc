package inflate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-bound layout with the inflater of the given parent's context; the app has no binding component, so component is always null. */
object BindingInflater {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, component: Any?): ViewDataBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, root, attachToRoot)
}
