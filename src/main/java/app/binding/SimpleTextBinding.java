/*
 * Text-view binding whose dirty state is a single bit: invalidateAll() sets it and requests a
 * rebind, and executeBindings() clears it without touching the view.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Text view with nothing to bind. Flags start at 0, and the constructor does not call invalidateAll().
 */
public final class SimpleTextBinding extends AbstractSimpleTextBinding {
    /**
     * Defaults to 0, so nothing is pending after construction.
     */
    public long dirtyFlags;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so notifications are reported as unhandled.
        return false;
    }

    public SimpleTextBinding(Object dataBindingComponent, View view, CustomTextView_Regular textView) {
        // The view is supplied directly and is not looked up by this binding.
        super(dataBindingComponent, view, textView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
