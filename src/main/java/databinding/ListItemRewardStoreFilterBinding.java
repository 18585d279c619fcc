/*
 * Binds a list-item layout for a filter entry: a root ConstraintLayout and a filter label in the
 * custom regular text view. It has no variables, and its dirty flag only records whether a rebind
 * is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/list_item_reward_store_filter: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ListItemRewardStoreFilterBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular filterText;
    /**
     * Remains -1 after construction, since invalidateAll is never called from the constructor, so
     * hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Unlike the sibling bindings, the root comes first and the binding component last. Callers
     * must keep this order: root, rootLayout, filterText, bindingComponent.
     */
    public ListItemRewardStoreFilterBinding(View root, ConstraintLayout rootLayout, CustomTextView_Regular filterText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.filterText = filterText;
    }

    @Override
    public void setRootTag(View view) {
        // Public pass-through; the root is tagged only if the creator calls this.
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
        // Runs after the flag is set to 1, outside the lock, so the rebind it schedules sees the
        // dirty state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
