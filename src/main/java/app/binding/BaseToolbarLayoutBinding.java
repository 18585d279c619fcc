/*
 * Holds a toolbar, its title text, an image and the root layout, all handed in by the caller, and
 * shows the title and icon passed to setTitle and setIconResId. Those two setters write to the
 * views as soon as they are called. The dirty-flag methods only track a pending state, which
 * executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/base_toolbar_layout: the views that DataBinderMapperImpl hands it, no variables.
 */
public class BaseToolbarLayoutBinding extends CommonErrorLayoutBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final ImageView imageAt4;
    public final CustomTextView_Semibold textAt2;
    public final Toolbar toolbarAt1;
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so a new binding reports pending bindings until its first
     * executeBindings; invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public BaseToolbarLayoutBinding(Object bindingComponent, View root, ImageView imageAt4, CustomTextView_Semibold textAt2, Toolbar toolbarAt1, ConstraintLayout rootLayout) {
        // Passes zero observable local fields, which is why onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0);
        this.imageAt4 = imageAt4;
        this.textAt2 = textAt2;
        this.toolbarAt1 = toolbarAt1;
        this.rootLayout = rootLayout;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so the title and icon can be set only through their typed setters.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        this.textAt2.setText(title);
    }

    @Override
    public void setIconResId(Integer iconResId) {
        this.mIconResId = iconResId;
        // A null id leaves the image as it was rather than clearing it, while mIconResId still
        // records the null.
        if (iconResId != null) {
            this.imageAt4.setImageResource(iconResId);
        }
    }
}
