/*
 * Wires taps on the tile root and on its video play button to one listener. That listener passes
 * mMediaData to mCallback when a callback is set, reading both fields at tap time. The dirty bits
 * only track pending passes: executeBindings clears them without touching a view.
 */
package bindings;

import android.view.View;

/**
 * The media tile's binding: a tap on the tile or its play button hands its media data to the callback.
 * Dirty bits: 1 mediaData, 2 callback.
 */
public class MediaTileBindingImpl extends MediaTileBinding {
    public long mDirtyFlags = -1L;

    public MediaTileBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        View.OnClickListener open = v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mMediaData);
            }
        };
        root.setOnClickListener(open);
        videoPlayButton.setOnClickListener(open);
        setRootTag(root);
        // Runs last so the listeners and the root tag are set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 covers bits 1 and 2.
            mDirtyFlags = 3L;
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
