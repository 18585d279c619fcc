/*
 * Holds a nested list tile's title view and RecyclerView plus five variables with one dirty bit
 * each: title 1, params 2, callback 4, homesize 8, max 16. Setters set their bit under the lock
 * and schedule a rebind. executeBindings clears the flags in one locked step and writes only the
 * title. mHomesize and mMax are stored only for their getters. Taps are taken on the title view,
 * not the whole tile, and pass the header params to the callback.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/item_tile_list: a tile of a nested list (its title and up to [max] rows); a tap on the header hands the header to the callback. Bits: 1 title, 2 params, 4 callback, 8 homesize, 16 max.
 */
public class ItemTileListBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final RecyclerView list;

    protected String mTitle;
    protected header.HeaderParams mParams;
    protected IRecyclerViewClickListener mCallback;
    protected int mHomesize;
    protected int mMax;
    public long mDirtyFlags = -1L;

    public ItemTileListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        list = root.findViewById(R.id.list);
        // The listener sits on txtTitle alone, so taps elsewhere in the tile, including on list
        // rows, are not passed to mCallback by it.
        txtTitle.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mParams);
            }
        });
        setRootTag(root);
        // The first pass writes mTitle, still null here, so the title starts empty until setTitle.
        invalidateAll();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public header.HeaderParams getParams() {
        return mParams;
    }

    public void setParams(header.HeaderParams params) {
        mParams = params;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public IRecyclerViewClickListener getCallback() {
        return mCallback;
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    public int getHomesize() {
        return mHomesize;
    }

    public void setHomesize(int homesize) {
        mHomesize = homesize;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        requestRebind();
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
        synchronized (this) {
            mDirtyFlags |= 16L;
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
        // Example: setParams alone gives flags 2. 2 & 1 is 0, so the title keeps its current text.
        if ((flags & 1L) != 0L) {
            txtTitle.setText(mTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 31 sets all five variable bits at once.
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
    public boolean setVariable(int variableId, Object variable) {
        // Generic variable ids are refused; only the typed setters update this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
