/*
 * Holds the four views of a feed media item and two variables, the media data and a click
 * listener, each with its own dirty bit. The setters set their bit and schedule a rebind, and
 * executeBindings takes and clears the flags in one locked step. No view is written there, so the
 * image, audio icon and play button are changed only through the public fields. A tap on the row
 * passes the current params to the listener.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/item_media: a media item of a feed (image, video thumbnail with its play button, or audio); a tap hands the media to the callback. Bits: 1 params, 2 callback.
 */
public class ItemMediaBinding extends ViewDataBinding {
    public final View wrapperMedia;
    public final ImageView img;
    public final View imgAudio;
    public final View videoPlayButton;

    protected app.feed.model.FeedMediaData mParams;
    protected IRecyclerViewClickListener mCallback;
    public long mDirtyFlags = -1L;

    public ItemMediaBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        wrapperMedia = root.findViewById(R.id.wrapperMedia);
        img = root.findViewById(R.id.img);
        imgAudio = root.findViewById(R.id.imgAudio);
        videoPlayButton = root.findViewById(R.id.videoPlayButton);
        root.setOnClickListener(v -> {
            // Read at tap time, so the listener receives the latest setParams value, which may be
            // null.
            if (mCallback != null) {
                mCallback.onItemClick(mParams);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public app.feed.model.FeedMediaData getParams() {
        return mParams;
    }

    public void setParams(app.feed.model.FeedMediaData params) {
        mParams = params;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public IRecyclerViewClickListener getCallback() {
        return mCallback;
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock means a bit that a setter sets after this point
            // stays set for the next pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 marks both variables dirty.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
