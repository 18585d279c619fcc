/*
 * Builds a tab and pager screen binding from a root view. The public constructor maps four slots
 * via sViewsWithIds. The private one hands slots 1 and 3 to the base as the tab layout and pager,
 * clears the tag on the slot-0 RelativeLayout, tags the root and requests the first rebind.
 * hasPendingBindings() and executeBindings() share mDirtyFlags under synchronized (this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalin.aurora.commons.views.CustomTabLayout;

/**
 * Binds no variables, so only the flag set by invalidateAll() marks it dirty.
 */
public final class TabPagerBinding extends TabPagerBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 marks everything pending until the constructor's invalidateAll() sets 2.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Zeroes the flag under lock without updating the tab layout or pager.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps three ids to slots 1 to 3. Slot 2 is mapped but not passed to the base.
        sparseIntArray.put(2131364196, 1);
        sparseIntArray.put(2131364768, 2);
        sparseIntArray.put(2131364827, 3);
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count, covering indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are mapped once and the resulting array is handed to the real constructor.
    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a CustomTabLayout and slot 3 a ViewPager2, otherwise the casts throw.
        super(bindingComponent, root, (CustomTabLayout) bindings[1], (ViewPager2) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the binding is complete when the rebind is requested.
        invalidateAll();
    }

    /**
     * Uses flag 2 rather than 1. Any nonzero value makes hasPendingBindings() report a pending rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variable is accepted.
        return false;
    }
}
