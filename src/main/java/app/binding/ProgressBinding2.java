/*
 * Progress row binding over the layout and indicator held by ProgressBaseBinding. Every method
 * that touches its single long field does so inside synchronized (this), so hasPendingBindings()
 * and a rebind pass never see a partly written value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding without variables. The single flag only records that invalidateAll() asked for a rebind, and executeBindings()
 * clears it without updating views.
 */
public final class ProgressBinding2 extends ProgressBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0 because the constructor does not invalidate.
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
        sparseIntArray.put(2131363759, 1);
        sparseIntArray.put(2131364585, 2);
        sparseIntArray.put(2131364500, 3);
    }

    public ProgressBinding2(Object component, View root, ConstraintLayout constraintLayout, LinearProgressIndicator linearProgressIndicator) {
        // Only forwards the two views; nothing is mapped or invalidated here.
        super(component, root, constraintLayout, linearProgressIndicator);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variable is bound.
        return false;
    }
}
