/*
 * Binds a list-item layout of sort or filter options, exposing an icon image, an option linear
 * layout, a root ConstraintLayout and a label text in the custom regular text view. It has no
 * variables, so data reaches the views only through direct calls on these fields. A single dirty
 * flag tracks pending rebinds.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/list_item_news_sort_filter_options: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ListItemNewsSortFilterOptionsBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * All four view fields are final and are set only from constructor arguments; this class does
     * no lookup of its own.
     */
    public final ImageView iconView;
    public final LinearLayout optionLayout;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular labelText;
    /**
     * Stays -1 (pending) after construction, because the constructor does not call invalidateAll.
     * executeBindings is what first brings it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * The caller supplies the views in the order icon, option layout, root layout, label. The root
     * View is passed separately to ViewDataBinding and is not required to be rootLayout.
     */
    public ListItemNewsSortFilterOptionsBinding(Object bindingComponent, View root, ImageView iconView, LinearLayout optionLayout, ConstraintLayout rootLayout, CustomTextView_Regular labelText) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.optionLayout = optionLayout;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    public void setRootTag(View view) {
        // Made public so the creator can tag the root after construction, since the constructor
        // does not.
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind is called after the synchronized block, so scheduling happens without
        // holding this binding's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
