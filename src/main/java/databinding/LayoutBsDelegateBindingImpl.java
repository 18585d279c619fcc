/*
 * Concrete binding that finds the main bottom-sheet layout and close image by id. Each of the four
 * setters stores its value and calls invalidateAll, so any change schedules a rebind.
 * executeBindings only clears the dirty flag, so no view is updated from the stored variables.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/layout_bs_delegate: its views found by id; it binds no variables.
 */
public class LayoutBsDelegateBindingImpl extends LayoutBsDelegateBinding {
    /**
     * Starts at -1 and becomes 1 in the constructor through invalidateAll. It is 0 only after
     * executeBindings has run.
     */
    public long dirtyFlags = -1L;

    public LayoutBsDelegateBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) root.findViewById(R.id.LLMainBottomSheet),
                (android.widget.ImageView) root.findViewById(R.id.ivClose));
        setRootTag(root);
        // Requests the first rebind once the two views are stored and the root is tagged.
        invalidateAll();
    }

    @Override
    public void setPicasso(com.squareup.picasso.Picasso picasso) {
        // Each setter stands alone and triggers its own rebind request. Setting all four in a row
        // sets the same flag to 1 four times; the flag does not record which variable changed.
        this.mPicasso = picasso;
        invalidateAll();
    }

    @Override
    public void setDateString(String dateString) {
        this.mDateString = dateString;
        invalidateAll();
    }

    @Override
    public void setIsDelegate(Boolean isDelegate) {
        this.mIsDelegate = isDelegate;
        // Stores the Boolean as given, null included, before marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void setDelegateItem(com.oblalin.aurora.commons.model.recognition_hub.DelegateItem delegateItem) {
        this.mDelegateItem = delegateItem;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so the four variables can be set only through their typed setters.
        return false;
    }
}
