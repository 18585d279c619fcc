/*
 * Holds the progress bar of a list's loading row and binds no data: there are no variables,
 * executeBindings and invalidateAll do nothing, and setVariable rejects every id.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/event_item1: the loading row at the end of a content list (its progress bar).
 */
public class EventItemBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;

    /**
     * Zero means nothing to bind, and hasPendingBindings reports true only once some bit in this
     * public field is set.
     */
    public long mDirtyFlags = 0L;

    public EventItemBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.progressBar = root.findViewById(R.id.progressBar);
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
        return false;
    }
}
