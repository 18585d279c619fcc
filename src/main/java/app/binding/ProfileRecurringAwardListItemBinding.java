/*
 * Holds five views of a recurring-award list row handed in by the caller: two images, two texts
 * and the root layout. It tracks pending bindings with a dirty word, and because no variable
 * exists, a rebind only clears that word.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/profile_recurring_award_list_item: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ProfileRecurringAwardListItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final ImageView imageAt2;
    public final ShapeableImageView imageAt1;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular textAt4;
    public final CustomTextView_Semibold textAt3;
    /**
     * The initial -1 keeps hasPendingBindings true until the first pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * Parameters arrive in the order imageAt2, imageAt1, rootLayout, textAt4, textAt3, so callers
     * must follow this order rather than the numeric suffixes. The root is not tagged here.
     */
    public ProfileRecurringAwardListItemBinding(Object bindingComponent, View root, ImageView imageAt2, ShapeableImageView imageAt1, ConstraintLayout rootLayout, CustomTextView_Regular textAt4, CustomTextView_Semibold textAt3) {
        super(bindingComponent, root, 0);
        this.imageAt2 = imageAt2;
        this.imageAt1 = imageAt1;
        this.rootLayout = rootLayout;
        this.textAt4 = textAt4;
        this.textAt3 = textAt3;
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
        // Returning false rejects every variable id.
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
            // Any nonzero value would work; 1 is enough to make hasPendingBindings true.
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
