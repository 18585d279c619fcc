/*
 * Writes a section title. invalidateAll sets the bits and asks for a rebind, and executeBindings
 * clears them under the lock and sets the text from mItem. mItem is a public field with no setter,
 * so assigning it marks nothing until the next invalidateAll.
 */
package sfbinding;

import android.view.View;

import searchmodels.SearchResultItem;

/** Shows the SearchResultItem's title (bit 1: item). */
public class SearchTitleItemBindingImpl extends SearchTitleItemBinding {
    public SearchResultItem mItem;
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll sets it to 3.
     */
    public long mDirtyFlags = -1L;

    public SearchTitleItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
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
        if ((flags & 1L) != 0L) {
            // A null item clears the title.
            txtTitle.setText(mItem != null ? mItem.getTitle() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 | 1 = 3: the item bit plus bit 2, which executeBindings never checks.
            mDirtyFlags = 2L | 1L;
        }
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set.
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
