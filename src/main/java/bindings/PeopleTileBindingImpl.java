/*
 * Makes a tap on the root hand mItem to mCallback when a callback is set, and schedules a full
 * pass on construction. Of the dirty bits, executeBindings acts on 0x10 alone, writing mTitle into
 * the title text. setSpanCount sets 0x20, and the other fields are public with no setter here, so
 * writing them marks nothing dirty.
 */
package bindings;

import android.view.View;

/**
 * The people tile's binding: shows the title; a tap on the tile hands its item to the callback.
 * Dirty bits: 1 item, 2 callback, 8 count, 0x10 title, 0x20 spanCount.
 */
public class PeopleTileBindingImpl extends PeopleTileBinding {
    public long mDirtyFlags = -1L;

    public PeopleTileBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSpanCount(int spanCount) {
        this.mSpanCount = spanCount;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 0x10L) != 0L) {
            txtTitle.setText(mTitle);
        }
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3f is 63, the low six bits, so the first pass after construction includes the
            // title bit 0x10.
            mDirtyFlags = 0x3fL;
        }
        requestRebind();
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
