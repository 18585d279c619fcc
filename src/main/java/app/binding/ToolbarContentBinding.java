package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

/**
 * Page shell with two included bindings, a fragment container and a progress bar. The title and
 * icon are passed on to the footer.
 */
public final class ToolbarContentBinding extends ProgressTitleBaseBinding {
    public static final com.google.common.reflect.w_2 sIncludes = new com.google.common.reflect.w_2(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // Include slots 1 and 2 match the bindings cast to CommonErrorLayoutBinding and
        // CardBinding.
        sIncludes.D(0, new String[]{"base_toolbar_layout", "common_error_layout"}, new int[]{1, 2},
                new int[]{2131558497, 2131558518});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are read below as the fragment container and the progress bar.
        sViewsWithIds.put(2131362735, 3);
        sViewsWithIds.put(2131363622, 4);
    }

    public ToolbarContentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                androidx.databinding.u_2.l(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (CardBinding) bindings[2], (ProgressBar) bindings[4],
                (CommonErrorLayoutBinding) bindings[1]);
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
        androidx.databinding.u_2 toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            toolbarBinding.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        androidx.databinding.u_2 footerBinding = this.footer;
        if (footerBinding != null) {
            footerBinding.j = this;
        }
        s(view);
        i();
    }

    @Override
    public final void a() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        Integer iconResId = this.iconResId;
        // 0x18 is bit 8 (icon) plus bit 16 (from i()); 0x14 is bit 4 (setTitle) plus bit 16.
        long iconFlags = flags & 0x18L;
        if ((0x14L & flags) != 0L) {
            this.footer.setTitle(title);
        }
        if (iconFlags != 0L) {
            this.footer.setIconResId(iconResId);
        }
        // Both children run every pass, so their own pending changes flush here too.
        this.footer.b();
        this.toolbar.b();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.footer.g()) {
            return true;
        }
        if (this.toolbar.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.footer.i();
        this.toolbar.i();
        o();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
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
    public final void r(LifecycleOwner lifecycleOwner) {
        super.r(lifecycleOwner);
        this.footer.r(lifecycleOwner);
        this.toolbar.r(lifecycleOwner);
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(257);
        o();
    }
}
