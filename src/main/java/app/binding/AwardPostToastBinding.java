/*
 * Binding of a toast layout with three views (a root ConstraintLayout, a round image and a text)
 * and no variables. It tracks a pending flag that no view work depends on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/award_post_toast: the views that DataBinderMapperImpl hands it, no variables.
 */
public class AwardPostToastBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final CircleImageView imageAt1;
    public final CustomTextView_Regular textAt2;
    /**
     * Set to -1 and never reset by the constructor, so hasPendingBindings answers true until
     * executeBindings runs.
     */
    public long dirtyFlags = -1L;

    /**
     * The argument order differs from the superclass: root comes first and bindingComponent last,
     * with the three views in between in field order.
     */
    public AwardPostToastBinding(View root, ConstraintLayout rootLayout, CircleImageView imageAt1, CustomTextView_Regular textAt2, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.imageAt1 = imageAt1;
        this.textAt2 = textAt2;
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
            // A pass writes nothing to the three views; it only clears the flag.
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
