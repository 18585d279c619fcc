/*
 * Stores twenty-eight views passed in by the caller as final fields and exposes them as a binding
 * with no variables. The views are three RecyclerViews, two ConstraintLayout Groups, four
 * ConstraintLayouts, two ImageViews, seven plain Views and ten text views. executeBindings only
 * clears the dirty mask and setVariable refuses everything, so every change to these views comes
 * from callers working on the fields directly.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/fragment_profile_recognition_award: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FragmentProfileRecognitionAwardBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final View viewAt11;
    public final View viewAt13;
    public final View viewAt9;
    public final CustomTextView_Semibold textAt7;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides a set of views together.
     */
    public final Group groupAt42;
    public final CustomTextView_Semibold textAt15;
    public final ConstraintLayout layoutAt33;
    public final ConstraintLayout layoutAt17;
    public final CustomTextView_Regular textAt20;
    public final ImageView imageAt32;
    public final ImageView imageAt27;
    public final CustomTextView_Regular textAt8;
    public final CustomTextView_Regular textAt6;
    public final ConstraintLayout layoutAt4;
    public final CustomTextView_Regular textAt21;
    /**
     * The binding sets no adapter or layout manager on the three lists, and a RecyclerView lays
     * out no rows until both are attached.
     */
    public final RecyclerView listAt12;
    public final RecyclerView listAt14;
    public final RecyclerView listAt10;
    public final Group groupAt25;
    public final CustomTextView_Semibold textAt5;
    /**
     * rootLayout is a ConstraintLayout stored alongside the other views. The root View passed to
     * super is kept by the base class separately and returned by getRoot.
     */
    public final ConstraintLayout rootLayout;
    public final View viewAt16;
    public final CustomTextView_Semibold textAt19;
    public final View viewAt1;
    public final View viewAt2;
    public final View viewAt3;
    public final CustomTextView_Semibold textAt36;
    public final CustomTextView_Regular textAt37;
    /**
     * Starts at -1, so the binding reports pending work until the first executeBindings.
     * invalidateAll replaces the mask with 1 rather than adding to it.
     */
    public long dirtyFlags = -1L;

    /**
     * Arguments bind to fields by position alone. With seven View, five CustomTextView_Semibold
     * and five CustomTextView_Regular parameters, two same-typed arguments can be swapped without
     * a compile error, leaving the wrong view in a field.
     */
    public FragmentProfileRecognitionAwardBinding(Object bindingComponent, View root, View viewAt11, View viewAt13, View viewAt9, CustomTextView_Semibold textAt7, Group groupAt42, CustomTextView_Semibold textAt15, ConstraintLayout layoutAt33, ConstraintLayout layoutAt17, CustomTextView_Regular textAt20, ImageView imageAt32, ImageView imageAt27, CustomTextView_Regular textAt8, CustomTextView_Regular textAt6, ConstraintLayout layoutAt4, CustomTextView_Regular textAt21, RecyclerView listAt12, RecyclerView listAt14, RecyclerView listAt10, Group groupAt25, CustomTextView_Semibold textAt5, ConstraintLayout rootLayout, View viewAt16, CustomTextView_Semibold textAt19, View viewAt1, View viewAt2, View viewAt3, CustomTextView_Semibold textAt36, CustomTextView_Regular textAt37) {
        super(bindingComponent, root, 0);
        this.viewAt11 = viewAt11;
        this.viewAt13 = viewAt13;
        this.viewAt9 = viewAt9;
        this.textAt7 = textAt7;
        this.groupAt42 = groupAt42;
        this.textAt15 = textAt15;
        this.layoutAt33 = layoutAt33;
        this.layoutAt17 = layoutAt17;
        this.textAt20 = textAt20;
        this.imageAt32 = imageAt32;
        this.imageAt27 = imageAt27;
        this.textAt8 = textAt8;
        this.textAt6 = textAt6;
        this.layoutAt4 = layoutAt4;
        this.textAt21 = textAt21;
        this.listAt12 = listAt12;
        this.listAt14 = listAt14;
        this.listAt10 = listAt10;
        this.groupAt25 = groupAt25;
        this.textAt5 = textAt5;
        this.rootLayout = rootLayout;
        this.viewAt16 = viewAt16;
        this.textAt19 = textAt19;
        this.viewAt1 = viewAt1;
        this.viewAt2 = viewAt2;
        this.viewAt3 = viewAt3;
        this.textAt36 = textAt36;
        this.textAt37 = textAt37;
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
        // Every id and value is refused and the call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written: clearing the mask is the whole bind, after which
            // hasPendingBindings returns false.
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
