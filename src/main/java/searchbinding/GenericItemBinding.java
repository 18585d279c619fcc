/*
 * Binds a generic search result row from three inputs, each setter marking its bit and asking for
 * a rebind. executeBindings copies and clears the mask under the lock, then writes the title, the
 * content image and the category icon for whichever bits were set. The callback and context
 * setters mark no bit, since the click listener reads mCallback only when the row is tapped.
 */
package searchbinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.squareup.picasso.Picasso;

import searchmodel.ResultItem;

/**
 * Binding of layout/search_generic_item: any other content found by the search (image, title,
 * category icon); a tap hands the item to the callback. Bits: 1 item, 2 picasso, 4 icon.
 */
public class GenericItemBinding extends ViewDataBinding {
    public final ImageView imgContent;
    public final TextView txtTitle;
    public final ImageView imgCategory;
    protected ResultItem mItem;
    protected Picasso mPicasso;
    protected IRecyclerViewClickListener mCallback;
    protected Context mContext;
    protected Drawable mCategoryIcon;
    /**
     * Starts at -1, which has every bit set, so the first pass binds everything even before
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public GenericItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.imgContent = root.findViewById(R.id.imgContent);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.imgCategory = root.findViewById(R.id.imgCategory);
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
        setRootTag(root);
    }

    public void setItem(ResultItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setPicasso(Picasso picasso) {
        this.mPicasso = picasso;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        this.mCallback = callback;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setCategoryIcon(Drawable icon) {
        this.mCategoryIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 4L;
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
        // A change to the item or Picasso (mask 3) reloads the image: with Picasso, an item and a
        // non-empty image URL, it loads into imgContent; a new item whose imageUrl is empty
        // instead falls to the else branch.
        if ((flags & 3L) != 0L && mPicasso != null && mItem != null && mItem.getImageUrl() != null
                && !mItem.getImageUrl().isEmpty()) {
            mPicasso.load(mItem.getImageUrl()).into(imgContent);
        } else if ((flags & 3L) != 0L) {
            if (mPicasso != null) {
                // Cancelling first stops an earlier load for this reused view from landing on it
                // after the image is cleared.
                mPicasso.cancelRequest(imgContent);
            }
            imgContent.setImageDrawable(null);
        }
        if ((flags & 4L) != 0L) {
            // A null icon clears imgCategory.
            imgCategory.setImageDrawable(mCategoryIcon);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 7 is all three bits (1 | 2 | 4), so the next pass rebinds title, image and icon.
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
