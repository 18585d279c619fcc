/*
 * Has no views or variables. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings only clears that bit, so a pass changes nothing on screen.
 */
package bindings;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the dashboard's loading row: no views of its own, no variables.
 */
public class LoadingBinding extends ViewDataBinding {
    /**
     * -1 makes hasPendingBindings true from construction until the first executeBindings resets it
     * to zero.
     */
    public long dirtyFlags = -1L;

    public LoadingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
            // Any non-zero value would do, because hasPendingBindings only tests for zero.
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
