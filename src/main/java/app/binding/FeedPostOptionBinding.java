/*
 * Stores ten views passed in by the caller, including the LinearLayout root container, as final
 * fields, and exposes them as a binding with no variables. Variable calls are refused and
 * executeBindings only clears the dirty mask, so these views change only when callers set them
 * directly.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/feed_post_option: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FeedPostOptionBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold textAt9;
    public final CustomTextView_Regular textAt3;
    public final View viewAt4;
    public final CustomTextView_Regular textAt5;
    public final View viewAt6;
    public final LinearLayout rootLayout;
    public final CustomTextView_Regular textAt7;
    public final View viewAt8;
    public final CustomTextView_Semibold textAt1;
    public final View viewAt2;
    /**
     * Starts at -1, so the binding reports pending work until executeBindings first runs.
     * invalidateAll later replaces the mask with 1 rather than OR-ing into it.
     */
    public long dirtyFlags = -1L;

    /**
     * Views are matched to fields by position alone. Several parameters share a type (three
     * CustomTextView_Regular, two CustomTextView_Semibold and four View), so swapping two
     * same-typed arguments still compiles and puts the wrong view in a field.
     */
    public FeedPostOptionBinding(Object bindingComponent, View root, CustomTextView_Semibold textAt9, CustomTextView_Regular textAt3, View viewAt4, CustomTextView_Regular textAt5, View viewAt6, LinearLayout rootLayout, CustomTextView_Regular textAt7, View viewAt8, CustomTextView_Semibold textAt1, View viewAt2) {
        super(bindingComponent, root, 0);
        this.textAt9 = textAt9;
        this.textAt3 = textAt3;
        this.viewAt4 = viewAt4;
        this.textAt5 = textAt5;
        this.viewAt6 = viewAt6;
        this.rootLayout = rootLayout;
        this.textAt7 = textAt7;
        this.viewAt8 = viewAt8;
        this.textAt1 = textAt1;
        this.viewAt2 = viewAt2;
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
