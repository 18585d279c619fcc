/*
 * Shows a BottomSheetListItem's title in a row whose container and title views are looked up by id
 * and passed to the base class. setItem records the item, raises bit 1 and requests a rebind.
 * executeBindings writes the title only if that bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.common.BottomSheetListItem;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/bottom_sheet_list_item: shows the item's title in the row.
 */
public class BottomSheetListItemBinding extends ClickableItemBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;

    public BottomSheetListItemBinding(Object bindingComponent, View root) {
        // The casts assume the views with these ids are a LinearLayout and a
        // CustomTextView_Regular; a view of another type would throw ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) root.findViewById(R.id.container),
                (CustomTextView_Regular) root.findViewById(R.id.titleText));
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void setItem(BottomSheetListItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setListener(IRecyclerViewClickListener listener) {
        // Only stored, with no rebind requested, because executeBindings never reads the listener.
        this.mListener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags inside the lock means a setItem that arrives while
            // the views are being written sets a fresh bit and gets its own rebind.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            BottomSheetListItem item = this.mItem;
            // A null item clears the title instead of leaving the row's earlier text.
            this.titleText.setText(item != null ? item.getTitle() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
