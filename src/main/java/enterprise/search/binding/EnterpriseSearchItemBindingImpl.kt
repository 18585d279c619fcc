/*
 * Binds the icon view of a search result to the icon for its connector or object type. The
 * constructor tags the root with the binding and forces a first rebind. Each executeBindings
 * clears the dirty flags and then loads the icon from the enterpriseItem field, which is set
 * directly on the binding because setVariable accepts nothing.
 */
package enterprise.search.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.oblalin.aurora.R
import imageloader.ImageLoaderProvider

/** Binds enterprise_search_item_imageview: the icon of the result's object or connector type. */
class EnterpriseSearchItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    EnterpriseSearchItemImageviewBinding(bindingComponent, root, root.findViewById(R.id.imageView)) {
    // Bit 4: the item changed; 8: invalidateAll.
    @JvmField var mDirtyFlags: Long = -1L

    /**
     * Tags the root before the first rebind request, so the binding can be recovered from the view
     * once bindings run.
     */
    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Overridden as public so code outside the binding can request a rebind.
     */
    public override fun requestRebind() = super.requestRebind()

    override fun executeBindings() {
        // Clears the flags before reading the item, so an invalidation that arrives during loading
        // leaves the binding pending again.
        synchronized(this) { mDirtyFlags = 0L }
        val item = enterpriseItem
        // Uses connectorType when set and falls back to objectType, for example null and "file"
        // gives "file"; with no item, null is passed.
        ImageLoaderProvider.setConnectorIcon(imageView, item?.connectorType ?: item?.objectType)
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 8L }
        requestRebind()
    }

    /**
     * Returns false for every variable, so callers assign enterpriseItem directly and then
     * invalidate.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
