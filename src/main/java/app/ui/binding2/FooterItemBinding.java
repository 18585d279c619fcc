/*
 * Shows a content entity's title in a footer row and forwards taps. setItem and setCallback each
 * set their own bit (1 and 2) and schedule a rebind. executeBindings reads and clears the flags
 * under the lock, then rewrites the title only when bit 1 was set. The click listener reads
 * mCallback and mItem at tap time, so a later setCallback takes effect without a rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout/content_footer_item: a core content row of text (title, bottom border); a tap hands the item to the callback. Bits: 1 item, 2 callback.
 */
public class FooterItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final View bottomBorder;

    public FooterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.bottomBorder = root.findViewById(R.id.bottomBorder);
        // The lambda reads the fields only when the row is tapped, so registering it here, before
        // any item or callback is set, is fine.
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
        setRootTag(root);
        // Sets both bits. With no item yet, the first pass writes null into txtTitle, clearing any
        // text from the layout.
        invalidateAll();
    }

    public com.oblalin.aurora.commons.database.core.tables.ContentEntity mItem;
    public IRecyclerViewClickListener mCallback;
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 3.
     */
    public long mDirtyFlags = -1L;

    public void setItem(com.oblalin.aurora.commons.database.core.tables.ContentEntity item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        this.mCallback = callback;
        synchronized (this) {
            // Bit 2 has no branch in executeBindings because the callback is read only by the
            // click listener. The bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 2L;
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
        if ((flags & 1L) != 0L) {
            // A null item sets the title to null, which a TextView shows as empty text.
            txtTitle.setText(mItem != null ? mItem.title : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 is bit 1 plus bit 2, which covers every variable this binding tracks.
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
