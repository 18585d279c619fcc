package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout/zeus_section_header_item and layout/section_item: a tile header of a zeus content list or a task list (title, card container); a tap hands the header to the callback. Bits: 1 item, 2 callback.
 */
public class SectionBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final View cardContainer;
    /** The card of a "view all" row (the card container). */
    public final View viewAllCard;

    public SectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.cardContainer = root.findViewById(R.id.cardContainer);
        this.viewAllCard = this.cardContainer;
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem != null ? mItem : mUiState);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public zeustilemodels.ZeusHeaderParams mItem;
    public IRecyclerViewClickListener mCallback;
    public long mDirtyFlags = -1L;

    public void setItem(zeustilemodels.ZeusHeaderParams item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public tilemodel.ItemUiState mUiState;

    /** The row's tile state (a task list's section shows its title). */
    public tilemodel.ItemUiState getUiState() {
        return mUiState;
    }

    public void setUiState(tilemodel.ItemUiState uiState) {
        this.mUiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** A "view all" row's state (a people tile's id, title and section type). */
    public void setData(tilemodel.ItemUiState uiState) {
        setUiState(uiState);
    }

    public IRecyclerViewClickListener getListener() {
        return mCallback;
    }

    public void setListener(IRecyclerViewClickListener listener) {
        setCallback(listener);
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
            txtTitle.setText(mItem != null ? mItem.getTitle() : mUiState != null ? mUiState.getTitle() : null);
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
