/*
 * Holds the single text view of the suggested-term row; executeBindings and invalidateAll are
 * empty, so tvShowResultForTitle is written only from outside.
 */
package searchbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_suggested_term_item: the "showing results for" line of a suggested term.
 */
public class SuggestedTermItemBinding extends ViewDataBinding {
    public final TextView tvShowResultForTitle;
    public long mDirtyFlags = 0L;

    public SuggestedTermItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvShowResultForTitle = root.findViewById(R.id.tvShowResultForTitle);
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
        // Reports no pending work at any time, since mDirtyFlags is never set above 0.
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
        // Rejects every variable id, so the row's text can be set only on the view directly.
        return false;
    }
}
