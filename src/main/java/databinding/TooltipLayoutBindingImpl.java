/*
 * Builds the tooltip binding by finding its message view by id and marking itself dirty at once.
 * No variables or observed fields exist, so setVariable and onFieldChange always return false.
 * mDirtyFlags is the only state: invalidateAll sets it to 0x1, executeBindings resets it to 0, and
 * hasPendingBindings tests it under the instance lock.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import com.oblalin.aurora.R;

/** The tooltip binding (layout layout_tooltip); its view is looked up by id. */
public final class TooltipLayoutBindingImpl extends TooltipLayoutBinding {
    /**
     * Defaults to 0, but the constructor's invalidateAll raises it to 0x1 right away.
     */
    public long mDirtyFlags;

    public TooltipLayoutBindingImpl(Object bindingComponent, View root) {
        // A missing messageText id passes null to the parent constructor.
        super(bindingComponent, root, (TextView) root.findViewById(R.id.messageText));
        // Schedules the first rebind, so hasPendingBindings is true until executeBindings has run
        // once.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
