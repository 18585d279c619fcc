/*
 * Binds a home list tile. Each of the five setters stores a value, ORs its own bit into
 * mDirtyFlags through markDirty, and requests a rebind. executeBindings then takes and clears the
 * bits, but only bit 1 changes a view, the title text. The "show all" text and view1 share one
 * listener, which hands the current mItemUi to mCallback when a callback is set. The constructor
 * ends with invalidateAll, so the first pass binds the title.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import tilemodel.ItemUiState;

/**
 * Binding of layout/list_tile: a home list tile (title, up to four rows, "show all"); a tap on the
 * "show all" text hands the tile's ItemUiState to the callback. Bits: 1 title, 2 itemUi, 4 callback, 8 count, 16 spanCount.
 */
public class ListTileBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final RecyclerView recyclerView;
    public final TextView txtShowAllBottom;
    public final View view1;

    public ListTileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.txtShowAllBottom = root.findViewById(R.id.txtShowAllBottom);
        this.view1 = root.findViewById(R.id.view1);
        // One listener instance serves both views and reads the fields at click time, so a later
        // setItemUi or setCallback applies to the next tap.
        View.OnClickListener showAll = v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItemUi);
            }
        };
        txtShowAllBottom.setOnClickListener(showAll);
        view1.setOnClickListener(showAll);
        setRootTag(root);
        // This runs after the views and listeners are in place. The fields still hold defaults
        // here, so the first pass shows a null title unless setTitle runs before the scheduled
        // pass.
        invalidateAll();
    }

    public String mTitle;
    public ItemUiState mItemUi;
    public IRecyclerViewClickListener mCallback;
    public int mCount;
    public int mSpanCount;
    public long mDirtyFlags = -1L;

    public void setTitle(String title) {
        this.mTitle = title;
        markDirty(1L);
    }

    public void setItemUi(ItemUiState itemUi) {
        this.mItemUi = itemUi;
        markDirty(2L);
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        this.mCallback = callback;
        markDirty(4L);
    }

    public void setCount(int count) {
        this.mCount = count;
        markDirty(8L);
    }

    public void setSpanCount(int spanCount) {
        this.mSpanCount = spanCount;
        markDirty(16L);
    }

    public String getTitle() {
        return mTitle;
    }

    public ItemUiState getItemUi() {
        return mItemUi;
    }

    public IRecyclerViewClickListener getCallback() {
        return mCallback;
    }

    public int getCount() {
        return mCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    /**
     * Every setter goes through here, and the lock keeps the OR from racing with the
     * read-and-clear in executeBindings.
     */
    private void markDirty(long bit) {
        synchronized (this) {
            mDirtyFlags |= bit;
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
            txtTitle.setText(mTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 31 is bits 1, 2, 4, 8 and 16, one for each setter.
            mDirtyFlags = 31L;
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
