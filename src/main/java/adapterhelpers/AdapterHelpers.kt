package adapterhelpers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.BindingUtils
import java.util.Locale

/** Small helpers of the adapters: inflating rows and comparing type names. */
object AdapterHelpers {

    /** The inflater of [parent]'s context ([name] names the argument, for messages). */
    @JvmStatic
    fun inflaterFrom(parent: ViewGroup, name: String): LayoutInflater = LayoutInflater.from(parent.context)

    @JvmStatic
    fun inflateBinding(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, component: Any?): ViewDataBinding =
        BindingUtils.inflate(parent, layoutId, root, attachToRoot, component)

    /** Whether [value] equals [name] lowercased in [locale] ([what] names the call, for messages). */
    @JvmStatic
    fun equalsLowercased(name: String, locale: Locale, what: String, value: String?): Boolean =
        name.lowercase(locale) == value
}
