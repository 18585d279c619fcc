/*
 * Finds the rvAwards RecyclerView in the root and hands it to ManageAwardBinding, so recyclerView
 * and getRvAwards both return it. Nothing else is bound, and the hooks only track a pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/list_awards_recogntion_hub: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ListAwardsRecogntionHubBinding extends ManageAwardBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Holds -1 at start, 1 after invalidateAll and 0 after executeBindings.
     */
    public long dirtyFlags = -1L;

    public ListAwardsRecogntionHubBinding(Object bindingComponent, View root) {
        // Looks up the list within the argument list of the super call, giving null if the layout
        // has no rvAwards id.
        super(bindingComponent, root, 0, root.findViewById(com.oblalin.aurora.R.id.rvAwards));
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here can trigger a rebind.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
