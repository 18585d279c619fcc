/*
 * Holds the icon view of a search result together with the item and click listener that a subclass
 * reads when it binds. The view is required at construction, while the two variables start null
 * and are assigned directly.
 */
package enterprise.search.binding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchItem
import com.oblalin.aurora.enterprise_search.view.callback.EnterpriseSearchClickListener

/** Binding of layout enterprise_search_item_imageview (the result's icon), with its variables. */
abstract class EnterpriseSearchItemImageviewBinding(bindingComponent: Any?, root: View, imageView: ImageView?) :
    ViewDataBinding(bindingComponent, root, 0) {
    /**
     * The !! throws a NullPointerException during construction if the layout has no icon view.
     */
    @JvmField val imageView: ImageView = imageView!!
    /**
     * Public mutable fields: an implementing binding reads them on rebind, and a null item leaves
     * no type for the icon.
     */
    @JvmField var enterpriseItem: EnterpriseSearchItem? = null
    @JvmField var clickListener: EnterpriseSearchClickListener? = null
}
