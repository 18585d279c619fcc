/*
 * Wraps a LinearLayout root with one content view and binds no values. The public constructor maps
 * two slots through sViewsWithIds. The private one stores slot 1 as contentView, clears the tag on
 * the slot-0 LinearLayout, tags the root and calls invalidateAll(). A later rebind only zeroes
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleViewBinding extends ViewBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 marks all bits pending until the constructor's invalidateAll() sets 1.
     */
    public long mDirtyFlags = -1L;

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
        // Maps one id to slot 1, which becomes contentView.
        sparseIntArray.put(2131362570, 1);
    }

    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count, covering indexes 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Views are mapped once and the resulting array is handed to the real constructor.
    private SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variable is accepted.
        return false;
    }
}
