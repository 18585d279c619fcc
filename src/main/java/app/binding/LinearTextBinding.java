/*
 * Binds no values to the LinearLayout and regular-text pair handed up to its base class.
 * mDirtyFlags is the only state: hasPendingBindings() reads it and executeBindings() zeroes it,
 * both inside synchronized (this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public final class LinearTextBinding extends FileDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0 because the constructor does not call invalidateAll().
     */
    public long mDirtyFlags;

    /**
     * Sets flag 1, then calls requestRebind(). Until this runs, flags start at 0 and hasPendingBindings() reports nothing
     * pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps one id to slot 1. The table is filled once, at class load.
        sparseIntArray.put(2131364421, 1);
    }

    public LinearTextBinding(Object bindingComponent, View root, LinearLayout linearLayout, CustomTextView_Regular customTextView_Regular) {
        super(bindingComponent, root, linearLayout, customTextView_Regular);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Gives the same result as mDirtyFlags != 0.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No view is updated; the pass only ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variable is accepted.
        return false;
    }
}
