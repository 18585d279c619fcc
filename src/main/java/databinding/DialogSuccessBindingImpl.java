/*
 * Concrete dialog_success binding that finds the three views by id, tags root and marks itself
 * dirty. dirtyFlags starts at -1; invalidateAll sets it to 1 and asks for a rebind, and
 * executeBindings, which binds nothing, resets it to 0. hasPendingBindings reports whether that
 * last step is still to come.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/dialog_success: its views found by id; it binds no variables.
 */
public class DialogSuccessBindingImpl extends DialogSuccessBinding {
    public long dirtyFlags = -1L;

    public DialogSuccessBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) root.findViewById(R.id.tvAward),
                (android.widget.TextView) root.findViewById(R.id.tvDone),
                (android.widget.ImageView) root.findViewById(R.id.ivClose));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view is touched.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same monitor that hasPendingBindings reads under, so a reader sees
            // either 1 or 0 as set under that lock.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
