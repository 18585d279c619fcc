/*
 * Binds a screen with two included layouts and a progress bar. executeBindings forwards the stored
 * title and mProgressValue to the footer binding, then runs the pending bindings of the footer and
 * the toolbar. setTitle stores the value, marks bit 4 and requests a rebind, while bit 16 from
 * invalidateAll() forwards both values. Invalidation and the lifecycle owner are passed down to
 * both included bindings, and hasPendingBindings counts their pending work as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

public final class ToolbarContentBinding extends ProgressTitleBaseBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // Two included layouts on the root, at binding slots 1 and 2, each with its own layout
        // resource.
        sIncludes.setIncludes(0, new String[]{"base_toolbar_layout", "common_error_layout"}, new int[]{1, 2},
                new int[]{2131558497, 2131558518});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362735, 3);
        // Two views are found by id, at slots 3 and 4; slot 4 is the progress bar.
        sViewsWithIds.put(2131363622, 4);
    }

    public ToolbarContentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (CardBinding) bindings[2], (ProgressBar) bindings[4],
                (CommonErrorLayoutBinding) bindings[1]);
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
        androidx.databinding.ViewDataBinding toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        androidx.databinding.ViewDataBinding footerBinding = this.footer;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.mTitle;
        // The progress value field is passed as the icon resource id below.
        Integer iconResId = this.mProgressValue;
        // 0x18 is bit 8 (icon) plus bit 16 (from invalidateAll()); 0x14 is bit 4 (setTitle) plus bit 16.
        long iconFlags = flags & 0x18L;
        if ((0x14L & flags) != 0L) {
            this.footer.setTitle(title);
        }
        if (iconFlags != 0L) {
            this.footer.setIconResId(iconResId);
        }
        // Run after the new values are set, so they apply in this same pass.
        this.footer.executePendingBindings();
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 16, which matches both the title mask and the icon mask.
            this.dirtyFlags = 16L;
        }
        this.footer.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 sets bit 1 and slot 1 sets bit 2, and only field id 0 counts. Neither bit is in
        // the masks of executeBindings, so such a pass only runs the included bindings.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            CommonErrorLayoutBinding footerBinding = (CommonErrorLayoutBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        CardBinding toolbarBinding = (CardBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings share this owner, so their observation follows the same lifecycle.
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setTitle(String title) {
        // Example: setTitle("T") leaves bit 4 set; the next pass matches 0x14 and calls
        // footer.setTitle("T"), while 0x18 does not match and the icon is left unchanged. Property
        // id 257 is notified to observers of this binding.
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(257);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
