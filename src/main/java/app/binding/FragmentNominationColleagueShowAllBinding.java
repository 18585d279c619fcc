/*
 * At construction, looks up a RecyclerView and a PullRefreshLayout under the root and keeps them
 * as final fields. A static inflate builds the binding for this layout through DataBindingUtil.
 * The binding declares no variables, so it never writes to these views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_nomination_colleague_show_all: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FragmentNominationColleagueShowAllBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * The initial -1 keeps hasPendingBindings true until executeBindings sets the mask to 0.
     */
    public long dirtyFlags = -1L;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.oblalin.aurora.commons.views.PullRefreshLayout refreshLayout;

    public FragmentNominationColleagueShowAllBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup returns null if the inflated layout lacks the id, and because the field is
        // final it then stays null.
        recyclerView = root.findViewById(com.oblalin.aurora.R.id.recyclerView);
        refreshLayout = root.findViewById(com.oblalin.aurora.R.id.refreshLayout);
    }

    public static FragmentNominationColleagueShowAllBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The null last argument is the binding component, and attachToRoot is passed on
        // unchanged.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.oblalin.aurora.R.layout.fragment_nomination_colleague_show_all, root, attachToRoot, null);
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
}
