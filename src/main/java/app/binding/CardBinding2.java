/*
 * Keeps a one-bit dirty state for a title and subtitle card. Every access to mDirtyFlags is inside
 * synchronized (this), so hasPendingBindings() sees either invalidateAll()'s 1 or
 * executeBindings()'s 0, never a partly written long.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding with no variables. executeBindings() only clears the flag and onFieldChange() always returns false, so only invalidateAll()
 * marks it dirty.
 */
public final class CardBinding2 extends BaseSemiboldRegularBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll().
     */
    public long mDirtyFlags;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps three ids to slots 1 to 3. The table is filled once, at class load.
        sparseIntArray.put(2131364584, 1);
        sparseIntArray.put(2131364499, 2);
        sparseIntArray.put(2131362151, 3);
    }

    public CardBinding2(Object component, View root, CustomTextView_Semibold customTextView_Semibold, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular) {
        // Only forwards the three views to the base; nothing is mapped or invalidated here.
        super(component, root, customTextView_Semibold, constraintLayout, customTextView_Regular);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so this binding accepts no variables.
        return false;
    }
}
