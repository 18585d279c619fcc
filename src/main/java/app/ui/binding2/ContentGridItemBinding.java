package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout/content_grid_header_item: a tile header of a core content list (title, card container); a tap hands the header to the callback. Bits: 1 item, 2 callback.
 */
public class ContentGridItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final View cardContainer;
    /** The card of a "view all" row (the card container). */
    public final View viewAllCard;

    public ContentGridItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.cardContainer = root.findViewById(R.id.cardContainer);
        this.viewAllCard = this.cardContainer;
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public header.HeaderParams mItem;
    public IRecyclerViewClickListener mCallback;
    public long mDirtyFlags = -1L;

    public void setItem(header.HeaderParams item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The header of the list's extra card. */
    public void setHeaderParams(header.HeaderParams item) {
        setItem(item);
    }

    /** A "view all" row's header (a people tile's id and title). */
    public void setData(header.HeaderParams item) {
        setItem(item);
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        this.mCallback = callback;
        synchronized (this) {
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
            txtTitle.setText(mItem != null ? mItem.getTitle() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
