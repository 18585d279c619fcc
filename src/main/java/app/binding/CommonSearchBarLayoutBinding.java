/*
 * Exposes a search bar's text, button, input field and root, all supplied by the caller, without
 * binding any variable to them. Its dirty flag follows the usual cycle: invalidateAll sets it and
 * requests a rebind, executeBindings clears it without touching the views, and hasPendingBindings
 * reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/common_search_bar_layout: the views that DataBinderMapperImpl hands it, no variables.
 */
public class CommonSearchBarLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Regular textAt4;
    public final ImageButton buttonAt3;
    public final EditText inputAt2;
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so a new binding reports pending bindings until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public CommonSearchBarLayoutBinding(Object bindingComponent, View root, CustomTextView_Regular textAt4, ImageButton buttonAt3, EditText inputAt2, ConstraintLayout rootLayout) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.textAt4 = textAt4;
        this.buttonAt3 = buttonAt3;
        this.inputAt2 = inputAt2;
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
        // Returns false for every id, because the layout takes no variables.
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
}
