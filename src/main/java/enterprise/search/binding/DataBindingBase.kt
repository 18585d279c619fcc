/*
 * Holds the views of an enterprise search result row and the three layout variables that
 * subclasses bind into them. The constructor accepts nullable views but stores each view as
 * non-null, so the row layout must supply all eighteen. setVariable routes a value by its runtime
 * type: the click listener and text helper go to abstract setters, while the item is stored
 * directly and triggers a full rebind. Subclasses implement the two setters and the rebind logic
 * that reads these fields.
 */
package enterprise.search.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchItem
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import com.oblalin.aurora.enterprise_search.view.callback.EnterpriseSearchClickListener

/** Binding of the views of layout enterprise_search_item, with its variables. */
abstract class DataBindingBase(
    bindingComponent: Any?,
    root: View,
    semiboldLabel: CustomTextView_Semibold?,
    regularLabel: CustomTextView_Regular?,
    excerptView: TextView?,
    nameIcon: ImageView?,
    mBinding: EnterpriseSearchItemImageviewBinding?,
    avatarImage: ShapeableImageView?,
    divider: View?,
    connectorNameLabel: CustomTextView_Regular?,
    bookmarkButton: ImageView?,
    contentLayout: ConstraintLayout?,
    moreButton: ImageView?,
    statusIcon: ImageView?,
    departmentLabel: CustomTextView_Regular?,
    workTitleLabel: CustomTextView_Regular?,
    locationLabel: CustomTextView_Regular?,
    nameLabel: CustomTextView_Regular?,
    titleLayout: ConstraintLayout?,
    titleText: TextView?
) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * Every view field uses !!, so building the binding throws a NullPointerException if the
     * layout lacks any one of these views.
     */
    @JvmField val semiboldLabel: CustomTextView_Semibold = semiboldLabel!!
    @JvmField val regularLabel: CustomTextView_Regular = regularLabel!!
    @JvmField val excerptView: TextView = excerptView!!
    @JvmField val nameIcon: ImageView = nameIcon!!
    /**
     * The nested icon binding, whose own enterpriseItem and clickListener are separate fields from
     * the ones here.
     */
    @JvmField val mBinding: EnterpriseSearchItemImageviewBinding = mBinding!!
    @JvmField val avatarImage: ShapeableImageView = avatarImage!!
    @JvmField val divider: View = divider!!
    @JvmField val connectorNameLabel: CustomTextView_Regular = connectorNameLabel!!
    @JvmField val bookmarkButton: ImageView = bookmarkButton!!
    @JvmField val contentLayout: ConstraintLayout = contentLayout!!
    @JvmField val moreButton: ImageView = moreButton!!
    @JvmField val statusIcon: ImageView = statusIcon!!
    @JvmField val departmentLabel: CustomTextView_Regular = departmentLabel!!
    @JvmField val workTitleLabel: CustomTextView_Regular = workTitleLabel!!
    @JvmField val locationLabel: CustomTextView_Regular = locationLabel!!
    @JvmField val nameLabel: CustomTextView_Regular = nameLabel!!
    @JvmField val titleLayout: ConstraintLayout = titleLayout!!
    @JvmField val titleText: TextView = titleText!!

    /**
     * These three fields are written by setVariable or the subclass setters and read when bindings
     * execute; each is null until set.
     */
    @JvmField var clickListener: EnterpriseSearchClickListener? = null
    @JvmField var enterpriseItem: EnterpriseSearchItem? = null
    @JvmField var expandCollapseTextView: ExpandCollapseTextView? = null

    /** The layout's variables, told apart by type: the click listener, the text helper, the item. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The value's runtime type decides the variable and variableId is ignored; a value
        // matching several branches takes the first, so the order matters.
        when (variable) {
            is EnterpriseSearchClickListener -> setClickListener(variable)
            is ExpandCollapseTextView -> setExpandCollapseTextView(variable)
            is EnterpriseSearchItem -> {
                // Stored here rather than through a subclass setter, then every view is marked for
                // rebinding.
                enterpriseItem = variable
                // Marks the whole row dirty and requests a rebind, so all views refresh for the
                // new item.
                invalidateAll()
            }
            else -> return false
        }
        // Reached only from a matched branch; an unmatched type has already returned false.
        return true
    }

    /**
     * Each subclass decides how storing the listener marks which views dirty.
     */
    abstract fun setClickListener(value: EnterpriseSearchClickListener?)

    /**
     * Implemented by the subclass; setVariable calls it for an ExpandCollapseTextView value.
     */
    abstract fun setExpandCollapseTextView(value: ExpandCollapseTextView?)
}
