/*
 * Holds the container and title views of a clickable row, which the subclass constructor supplies.
 * It also holds the item and listener fields that subclasses assign through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.common.BottomSheetListItem;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Base binding of a clickable list row: its container and title, bound to a BottomSheetListItem
 * and the listener its clicks go to.
 */
public abstract class ClickableItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final CustomTextView_Regular titleText;
    protected BottomSheetListItem mItem;
    protected IRecyclerViewClickListener mListener;

    protected ClickableItemBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, CustomTextView_Regular titleText) {
        // The views are passed in rather than looked up here, so the subclass decides how they are
        // found.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

    public BottomSheetListItem getItem() {
        return mItem;
    }

    /**
     * Abstract so that each subclass decides whether a new item marks the binding dirty and
     * requests a rebind.
     */
    public abstract void setItem(BottomSheetListItem item);

    public IRecyclerViewClickListener getListener() {
        return mListener;
    }

    public abstract void setListener(IRecyclerViewClickListener listener);
}
