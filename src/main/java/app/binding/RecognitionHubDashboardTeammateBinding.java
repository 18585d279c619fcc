/*
 * Binds a teammates section whose constructor receives no views. Its getters look up the view-all
 * text and the list by id on each call. setItemCount stores a count and shows the view-all link
 * only when that count is positive, so the link follows the data without waiting for
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/recognition_hub_dashboard_teammate: the views that DataBinderMapperImpl hands it, no variables.
 */
public class RecognitionHubDashboardTeammateBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings pass.
     */
    public long dirtyFlags = -1L;

    public RecognitionHubDashboardTeammateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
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

    /** The entries of the section; "View all" shows only when there are some. */
    protected int mItemCount;

    public void setItemCount(int itemCount) {
        // Stored even when the link cannot be found, so getItemCount still reports it.
        mItemCount = itemCount;
        android.view.View viewAll = getTvViewAll();
        // The null check covers a root that lacks that id. For example, 3 shows the link, while 0
        // or a negative count hides it with GONE.
        if (viewAll != null) viewAll.setVisibility(itemCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public int getItemCount() {
        return mItemCount;
    }

    public android.widget.TextView getTvViewAll() {
        // findViewById walks the root's view tree on every call and returns null when no view has
        // that id; nothing is cached.
        return getRoot().findViewById(com.oblalin.aurora.R.id.tvViewAll);
    }

    public androidx.recyclerview.widget.RecyclerView getRvTeammates() {
        // Also resolved fresh on each call, so it may return null if the root has no view with
        // this id.
        return getRoot().findViewById(com.oblalin.aurora.R.id.rvTeammates);
    }
}
