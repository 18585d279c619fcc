/*
 * Fills a content card from mItem and sends taps on the whole card to mCallback. Both are public
 * fields without setters, so assigning them marks nothing dirty. The title follows mItem only
 * after invalidateAll, which the constructor calls once.
 */
package app.ui.binding2;

import android.view.View;

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/** Shows a core content card; a tap hands the item to mCallback. Bits: 4 callback, 2 item. */
public class StandardItemBindingImpl extends StandardItemBinding {
    public IRecyclerViewClickListener mCallback;
    public com.oblalin.aurora.commons.database.core.tables.ContentEntity mItem;
    public long mDirtyFlags = -1L;

    public StandardItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Reads the fields at tap time, so a later assignment still applies; with no callback the
        // tap is ignored.
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The title hangs on bit 2 here, unlike the showcase row's bit 1; invalidateAll's 7 (bits
        // 1, 2 and 4) covers both.
        if ((flags & 2L) != 0L) {
            // A null item clears the title instead of throwing.
            txtTitle.setText(mItem != null ? mItem.title : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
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
