/*
 * Holds the search field, the clear icon and the counts card of a search bar, and binds nothing.
 * executeBindings is empty, hasPendingBindings always reports false, and setVariable rejects every
 * id.
 */
package bindings;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of a reward store search bar: the search field and the icon that clears it.
 */
public class RewardSearchBinding extends ViewDataBinding {
    public final EditText searchEditText;
    public final View clearIcon;
    public final View cardCounts;

    public RewardSearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.searchEditText = root.findViewById(R.id.searchEditText);
        this.clearIcon = root.findViewById(R.id.clearIcon);
        this.cardCounts = root.findViewById(R.id.cardCounts);
        setRootTag(root);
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
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass. Because hasPendingBindings is false, ViewDataBinding skips
        // executeBindings on it, which would have no effect anyway.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
