/*
 * Holds the title and url views of a link row for the adapter to write. Nothing is data-bound, so
 * executeBindings and invalidateAll are empty and hasPendingBindings is always false.
 */
package sfbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_link_item: a recent link of the search screen (title, url).
 */
public class SearchLinkItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView txtUrl;

    public SearchLinkItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.txtUrl = root.findViewById(R.id.txtUrl);
        // Stores this binding as the root view's tag, so the row's view leads back to it.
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
        // No variable id is accepted.
        return false;
    }
}
