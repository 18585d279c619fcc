/*
 * Binds one recent-search row. setIcon and invalidateAll set dirty bits and ask for a rebind, and
 * executeBindings later takes and clears those bits under the lock, then writes the title and the
 * picture. mPicasso, mCallback and mItem are public fields with no setters, so assigning them
 * marks no bit; they only show at the next invalidateAll or setIcon.
 */
package sfbinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.oblalin.aurora.commons.database.core.tables.Recent_search;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.sfcore.utils.SfUtility;
import com.squareup.picasso.Picasso;

/**
 * Shows a Recent_search: its name, and its picture (loaded by mPicasso) or else the icon of its
 * type; a tap hands the item to mCallback. Bits: 1 picasso, 2 icon, 4 callback, 8 item.
 */
public class RecentSearchItemBindingImpl extends RecentSearchItemBinding {
    public Picasso mPicasso;
    public Drawable mIcon;
    public IRecyclerViewClickListener mCallback;
    public Recent_search mItem;
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll sets it to 31.
     */
    public long mDirtyFlags = -1L;

    public RecentSearchItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Reads mCallback and mItem when the row is tapped, not now, so both can be set after
        // construction; a tap with no callback does nothing.
        root.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Tells observers of this binding that the icon property changed.
        notifyPropertyChanged(119);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and zeroing under the lock means a change made while binding runs sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 8L) != 0L) {
            txtTitle.setText(mItem != null ? mItem.name : null);
        }
        // Bit 4 (callback) alone does not redo the picture, because the click listener reads
        // mCallback directly.
        if ((flags & (1L | 2L | 8L)) != 0L) {
            String img = mItem != null ? mItem.img : null;
            if (mPicasso != null && SfUtility.isValid(img)) {
                // The placeholder is mIcon, else the drawable already shown, else a fully
                // transparent ColorDrawable, so the row never goes blank while loading.
                mPicasso.load(SfUtility.getFullUrl(img)).placeholder(mIcon != null ? mIcon : imgIcon.getDrawable() != null ? imgIcon.getDrawable() : new android.graphics.drawable.ColorDrawable(0)).into(imgIcon);
            } else {
                // With no Picasso or no usable img, the type icon is shown; a null mIcon clears
                // the image.
                imgIcon.setImageDrawable(mIcon);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 | 15 = 31: the four variable bits plus bit 16, which no check in executeBindings
            // reads.
            mDirtyFlags = 16L | 15L;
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
