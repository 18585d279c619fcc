/*
 * Concrete list binding: it maps the layout into six slots, hands slots 5 and 3 to
 * FeedListBinding, and keeps a one-bit dirty flag because no variables are bound.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public final class FeedListBindingImpl extends FeedListBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Slots 1 to 5 come from these ids; slot 0 is the root.
        sViewIds.put(2131364139, 1);
        sViewIds.put(2131363708, 2);
        sViewIds.put(2131363710, 3);
        sViewIds.put(2131363138, 4);
        sViewIds.put(2131363709, 5);
    }

    public FeedListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, one more than the highest index, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private FeedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // objs[5] becomes recyclerView and objs[3] becomes emptyText; the casts fail at
        // construction if the layout's views have other types.
        super(bindingComponent, root, (RecyclerView) objs[5], (CustomTextView_Regular) objs[3]);
        mDirtyFlags = -1L;
        ((RelativeLayout) objs[0]).setTag(null);
        // Stores this binding on the root after the root's own binding tag was cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing depends on variables, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until that rebind runs.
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
        // No variables are bound.
        return false;
    }
}
