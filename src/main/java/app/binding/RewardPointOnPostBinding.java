/*
 * Binds a reward-points badge made of a FrameLayout root, an inner ConstraintLayout and one text
 * view, all passed in by the caller. It has no variables. A flag word is -1 at first, 1 after
 * invalidateAll and 0 after executeBindings, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/reward_point_on_post: the views that DataBinderMapperImpl hands it, no variables.
 */
public class RewardPointOnPostBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout layoutAt2;
    /**
     * Typed as FrameLayout, unlike the ConstraintLayout roots of the other item bindings, so code
     * that casts it must use this type.
     */
    public final FrameLayout rootLayout;
    public final CustomTextView_Regular textAt1;
    /**
     * -1 keeps the binding pending until its first executeBindings pass.
     */
    public long dirtyFlags = -1L;

    /**
     * Each view is stored as passed, without lookup or null check.
     */
    public RewardPointOnPostBinding(Object bindingComponent, View root, ConstraintLayout layoutAt2, FrameLayout rootLayout, CustomTextView_Regular textAt1) {
        super(bindingComponent, root, 0);
        this.layoutAt2 = layoutAt2;
        this.rootLayout = rootLayout;
        this.textAt1 = textAt1;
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
            // Set under the lock and only then is the rebind requested, so the scheduled pass sees
            // pending work.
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
