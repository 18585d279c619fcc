/*
 * Binds only the title. executeBindings takes the dirty bits and clears them under the lock, then
 * sets txtTitle when bit 2 is set. The itemUi and callback bits are cleared without touching a
 * view, because the click listener reads mCallback and mItemUi at tap time. A new mTitle shows
 * only after invalidateAll sets bit 2 again.
 */
package bindings;

import android.view.View;

/**
 * The web tile's binding: shows the title; a tap on the title hands the tile's ItemUiState to the
 * callback. Dirty bits: 1 itemUi, 2 title, 4 callback.
 */
public class WebTileBindingImpl extends WebTileBinding {
    public long mDirtyFlags = -1L;

    public WebTileBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A tap with no callback set does nothing.
        txtTitle.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItemUi);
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
        if ((flags & 2L) != 0L) {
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
            // 7 is 1|2|4, so the next bind sets the title.
            mDirtyFlags = 7L;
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
