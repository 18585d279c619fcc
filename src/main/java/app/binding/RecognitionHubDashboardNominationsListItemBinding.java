/*
 * Exposes fifteen views of a nominations list item as final fields, each one handed in by the
 * caller with no lookup by id. There are no variables. A flag word that starts at -1 is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reads it under the same
 * lock. Callers fill these views directly, since executeBindings writes nothing to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/recognition_hub_dashboard_nominations_list_item: the views that DataBinderMapperImpl hands it, no variables.
 */
public class RecognitionHubDashboardNominationsListItemBinding extends ViewDataBinding {
    /**
     * Left null: this binding keeps no table of view ids.
     */
    public static final SparseIntArray viewsWithIds = null;
    public final ImageView imageAt4;
    public final ShapeableImageView imageAt1;
    public final CustomTextView_Semibold textAt8;
    public final ConstraintLayout layoutAt15;
    public final ConstraintLayout rootLayout;
    public final FrameLayout layoutAt12;
    public final CircleImageView imageAt6;
    public final CustomTextView_Regular textAt3;
    public final CustomTextView_Semibold textAt2;
    public final CustomTextView_Regular textAt5;
    public final CustomTextView_Regular textAt11;
    public final CustomTextView_Regular textAt17;
    public final CustomTextView_Semibold textAt7;
    /**
     * In ConstraintLayout a Group's visibility is applied to every view it references, so toggling
     * one of these two groups shows or hides several views at once.
     */
    public final Group groupAt18;
    public final Group groupAt20;
    public long dirtyFlags = -1L;

    /**
     * Stores each view exactly as passed, with no null check. The argument order differs from the
     * field order, so callers must match parameter positions: for example, the third argument
     * becomes textAt8 and the fifth becomes rootLayout.
     */
    public RecognitionHubDashboardNominationsListItemBinding(Object bindingComponent, View root, ImageView imageAt4, ShapeableImageView imageAt1, CustomTextView_Semibold textAt8, ConstraintLayout layoutAt15, ConstraintLayout rootLayout, FrameLayout layoutAt12, CircleImageView imageAt6, CustomTextView_Regular textAt3, CustomTextView_Semibold textAt2, CustomTextView_Regular textAt5, CustomTextView_Regular textAt11, CustomTextView_Regular textAt17, CustomTextView_Semibold textAt7, Group groupAt18, Group groupAt20) {
        // 0 observable fields, so the base class sets up no property listeners for this item.
        super(bindingComponent, root, 0);
        this.imageAt4 = imageAt4;
        this.imageAt1 = imageAt1;
        this.textAt8 = textAt8;
        this.layoutAt15 = layoutAt15;
        this.rootLayout = rootLayout;
        this.layoutAt12 = layoutAt12;
        this.imageAt6 = imageAt6;
        this.textAt3 = textAt3;
        this.textAt2 = textAt2;
        this.textAt5 = textAt5;
        this.textAt11 = textAt11;
        this.textAt17 = textAt17;
        this.textAt7 = textAt7;
        this.groupAt18 = groupAt18;
        this.groupAt20 = groupAt20;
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
            // Clearing to 0 is the only work this pass does, and it makes hasPendingBindings
            // return false afterwards.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock means a concurrent hasPendingBindings sees the new value
            // before requestRebind schedules the pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because dirtyFlags starts at -1, and
            // again after each invalidateAll.
            return dirtyFlags != 0L;
        }
    }
}
