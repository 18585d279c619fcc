/*
 * Binds a label inside a clickable container and has no data variables. Construction maps two
 * views, tags the label and calls invalidateAll(), and the pass that follows attaches the click
 * callback and colours the label with the brand anchor colour. Only invalidateAll() in this class
 * sets a bit, so later passes change nothing until it is called again.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.generated.callback.OnClickListener$Listener;
import com.oblalin.aurora.commons.utils.AuroraCommonUtils;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

import callback.ClickCallback;

public final class ClickableTextBinding extends ContainerLabelBinding implements OnClickListener$Listener {
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 4 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback clickListener;

    public ClickableTextBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two binding slots with no includes and no id table: index 0 is the container and index 1
        // the label.
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private ClickableTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (CustomTextView_Regular) bindings[1], dataBindingComponent);
        this.container.setTag(null);
        View labelView = this.label;
        labelView.setTag(labelView.getResources().getString(2131951660));
        setRootTag(view);
        // Built before invalidateAll() so the first pass has a listener to attach.
        this.clickListener = new ClickCallback(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 4 comes only from invalidateAll(). The colour is read and applied, and the listener attached,
        // once per full rebind.
        long initialFlags = flags & 4L;
        int color = initialFlags != 0L ? AuroraCommonUtils.getBrandAnchorColor() : 0;
        if (initialFlags != 0L) {
            this.container.setOnClickListener(this.clickListener);
            this.label.setTextColor(color);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so only bit 4 remains whatever was pending before.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No data variables exist, so every id is rejected with false.
        return false;
    }
}
