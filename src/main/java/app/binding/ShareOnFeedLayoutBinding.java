/*
 * Exposes three views of the share-on-feed layout, a semibold text, the root constraint layout and
 * a switch, all handed in by the caller, and binds no data to them. A dirty flag alone records
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/share_on_feed_layout: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ShareOnFeedLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold textAt1;
    public final ConstraintLayout rootLayout;
    public final SwitchCompat switchAt3;
    /**
     * An initial -1 marks the binding dirty from the start, so hasPendingBindings is true until
     * executeBindings runs once.
     */
    public long dirtyFlags = -1L;

    /**
     * The views are stored as given, with no lookup or null check, so the caller must pass the
     * ones from the inflated root.
     */
    public ShareOnFeedLayoutBinding(Object bindingComponent, View root, CustomTextView_Semibold textAt1, ConstraintLayout rootLayout, SwitchCompat switchAt3) {
        super(bindingComponent, root, 0);
        this.textAt1 = textAt1;
        this.rootLayout = rootLayout;
        this.switchAt3 = switchAt3;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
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
}
