/*
 * Binds a SubFilter to a filter value row using dirty bits. executeBindings takes and clears the
 * bits under a lock, and refreshes the views only when bit 4 is set and an item is present. The
 * constructor wires the tap, tags the root and invalidates, so the first pass fills the row. The
 * item and callback are public fields, and assigning them sets no bit, so a new item appears only
 * after invalidateAll.
 */
package enterprise.search.binding;

import android.view.View;

import com.oblalin.aurora.commons.model.enterprise_search.SubFilter;
import com.oblalin.aurora.enterprise_search.view.callback.FilterClickListener;

/**
 * Shows a SubFilter (label, count, check mark when on); a tap hands it to mCallback. Bits: 2
 * callback, 4 item.
 */
public class SubFilterBinding extends FilterBinding {
    public SubFilter mListOfItem;
    public FilterClickListener mCallback;
    /**
     * -1 sets every bit until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public SubFilterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        root.setOnClickListener(v -> {
            // Both the callback and the item are read at tap time, and the tap does nothing unless
            // both are set.
            if (mCallback != null && mListOfItem != null) {
                mCallback.onFilterClick(mListOfItem);
            }
        });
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
        if ((flags & 4L) != 0L && mListOfItem != null) {
            txtFilterName.setText(mListOfItem.getName());
            // A count of 5 shows "(5)", and a null count shows empty text.
            txtFilterCount.setText(mListOfItem.getCount() != null ? "(" + mListOfItem.getCount() + ")" : "");
            imgCheck.setVisibility(mListOfItem.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 | 6 = 14, which sets bits 2, 4 and 8. Bit 4 makes the next pass rebind the item's
            // views.
            mDirtyFlags = 8L | 6L;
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
        // No variable is taken by id. Values come only through the public fields followed by
        // invalidateAll.
        return false;
    }
}
