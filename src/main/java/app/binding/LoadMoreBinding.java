/*
 * Holds the progress bar of the load-more row. The constructor tags the root with this binding,
 * and the hooks only manage a pending flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;

/**
 * Binding of layout/load_more: its views, found by id in the inflated row, and its variables.
 */
public class LoadMoreBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    /**
     * Starts at -1, so a new binding reports pending work until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public LoadMoreBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Null when the inflated row has no progressBar id.
        this.progressBar = root.findViewById(R.id.progressBar);
        // Tags the root view with this binding so the library's view-to-binding lookup can return
        // it.
        setRootTag(root);
    }

    public static LoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through the library's inflation path with no binding component; that path picks the
        // binding class registered for load_more, and the result is typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.load_more, root, attachToRoot, null);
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
