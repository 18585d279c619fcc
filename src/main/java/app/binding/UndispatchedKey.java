/*
 * Finds a recycler view and a close button by id in the given root, then tags the root with this
 * binding. No variables are bound, so executeBindings does nothing and hasPendingBindings always
 * reports false.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;

/**
 * Binding of the choose-where-to-share screen (layout fragment_feed_selection): its list of feeds
 * and its close button. No variables are bound.
 */
public class UndispatchedKey extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final View closeButton;

    public UndispatchedKey(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.closeButton = root.findViewById(R.id.closeButton);
        // Done last, once both views have been looked up.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass even though executeBindings has nothing to do.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
