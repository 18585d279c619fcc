/*
 * Binding for item_feed_delegate that holds only the inflated root: it finds no child views and
 * binds no variables. The caller fills a row through getRoot(). hasPendingBindings reports false
 * and executeBindings does nothing, so requesting a rebind changes no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout item_feed_delegate, a delegated recognition row of the feed; the row's root is
 * its only view.
 */
public class ItemFeedDelegateBinding extends ViewDataBinding {

    public ItemFeedDelegateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public static ItemFeedDelegateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true the inflater returns parent, so getRoot() and the tag refer to
        // parent rather than to the row.
        return new ItemFeedDelegateBinding(null, inflater.inflate(R.layout.item_feed_delegate, parent, attachToParent));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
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
