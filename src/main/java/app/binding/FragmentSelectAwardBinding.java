/*
 * Holds the award chooser's search field and RecyclerView, found by id in the inflated root, with
 * no variables. Its rebind hooks only keep a pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_select_award: the search box and the award list, no variables.
 */
public class FragmentSelectAwardBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Holds -1 until the first executeBindings, so a fresh binding reports pending work once.
     */
    public long dirtyFlags = -1L;
    public final EditText searchEditText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Both views come from findViewById on root and are null if the layout lacks their ids.
     */
    public FragmentSelectAwardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        searchEditText = root.findViewById(com.oblalin.aurora.R.id.searchEditText);
        recyclerView = root.findViewById(com.oblalin.aurora.R.id.recyclerView);
    }

    public static FragmentSelectAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Builds the binding around the inflated layout with a null binding component.
        return new FragmentSelectAwardBinding(null, inflater.inflate(com.oblalin.aurora.R.layout.fragment_select_award, parent, attachToParent));
    }

    @Override
    public void setRootTag(View view) {
        // Public pass-through to the protected superclass method.
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false.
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
        // Marks work as pending before asking the library to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
