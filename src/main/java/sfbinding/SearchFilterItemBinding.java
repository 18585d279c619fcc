/*
 * Holds the title view of a filter row for the adapter to set directly. No variables are bound, so
 * the binding methods do nothing and hasPendingBindings is always false.
 */
package sfbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_filter_item: a filter row of the search screen (its title).
 */
public class SearchFilterItemBinding extends ViewDataBinding {
    public final TextView txtTitle;

    public SearchFilterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        // Stores this binding as the root view's tag.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so a data-bound set is refused.
        return false;
    }
}
