/*
 * Holds the title and url views of a link result row; executeBindings and invalidateAll do
 * nothing, and LinkViewHolder writes both texts itself.
 */
package searchbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_result_link_item: a link found by the search (title, url).
 */
public class LinkItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView txtUrl;
    public long mDirtyFlags = 0L;

    public LinkItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.txtUrl = root.findViewById(R.id.txtUrl);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is never changed from 0, so this always reports no pending bindings.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are accepted; false tells the caller the id was not handled.
        return false;
    }
}
