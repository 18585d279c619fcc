/*
 * Keeps a file result's name in step with mItem through a dirty bit mask. The constructor marks
 * bits and asks for a rebind, and executeBindings takes and clears the mask under the lock, then
 * writes the title into textViewFileName when bit 1 is set.
 */
package searchbinding;

import android.view.View;

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import searchmodel.ResultItem;

/** Shows a file result; a tap hands it to mCallback. Bits: 1 item, 2 callback. */
public class FileItemBindingImpl extends FileItemBinding {
    public ResultItem mItem;
    public IRecyclerViewClickListener mCallback;
    /**
     * Assigning mItem directly marks no bit, so the name is refreshed only by a pass that still
     * sees bit 1, such as one after invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FileItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The listener reads mCallback and mItem at tap time, so changing either needs no rebind.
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
        if ((flags & 1L) != 0L) {
            textViewFileName.setText(mItem != null ? mItem.getTitle() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 is both bits (1 | 2).
            mDirtyFlags = 3L;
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
