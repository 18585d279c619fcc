/*
 * Exposes fourteen views of a manage-award list item as final fields, all supplied by the caller.
 * There are no variables, and executeBindings writes to none of these views, so callers set their
 * content themselves. A single flag word records whether a rebind is pending: it is -1 on
 * creation, 1 after invalidateAll and 0 after executeBindings, and every read and write of it
 * holds the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/recognition_hub_manage_award_item: the views that DataBinderMapperImpl hands it, no variables.
 */
public class RecognitionHubManageAwardItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold textAt8;
    public final CustomTextView_Semibold textAt11;
    public final CustomTextView_Regular textAt10;
    public final ShapeableImageView imageAt2;
    public final CustomTextView_Regular textAt9;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular textAt5;
    public final ImageView imageAt6;
    public final CustomTextView_Regular textAt7;
    public final AppCompatImageView imageAt1;
    public final CustomTextView_Semibold textAt3;
    public final CustomTextView_Regular textAt4;
    /**
     * In ConstraintLayout a Group's visibility is applied to each view it references, so each of
     * these two groups hides or shows several views together.
     */
    public final Group groupAt12;
    public final Group groupAt13;
    public long dirtyFlags = -1L;

    /**
     * Assigns each argument to the field of the same name without checking it. The parameter order
     * is fixed: the first view argument becomes textAt8 and the last becomes groupAt13, so
     * swapping two arguments of the same type would compile but bind the wrong views.
     */
    public RecognitionHubManageAwardItemBinding(Object bindingComponent, View root, CustomTextView_Semibold textAt8, CustomTextView_Semibold textAt11, CustomTextView_Regular textAt10, ShapeableImageView imageAt2, CustomTextView_Regular textAt9, ConstraintLayout rootLayout, CustomTextView_Regular textAt5, ImageView imageAt6, CustomTextView_Regular textAt7, AppCompatImageView imageAt1, CustomTextView_Semibold textAt3, CustomTextView_Regular textAt4, Group groupAt12, Group groupAt13) {
        // 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.textAt8 = textAt8;
        this.textAt11 = textAt11;
        this.textAt10 = textAt10;
        this.imageAt2 = imageAt2;
        this.textAt9 = textAt9;
        this.rootLayout = rootLayout;
        this.textAt5 = textAt5;
        this.imageAt6 = imageAt6;
        this.textAt7 = textAt7;
        this.imageAt1 = imageAt1;
        this.textAt3 = textAt3;
        this.textAt4 = textAt4;
        this.groupAt12 = groupAt12;
        this.groupAt13 = groupAt13;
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
            // Only the flag is reset; no view is touched in this pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock as the reads in hasPendingBindings, so that check cannot
            // see a half-finished update.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            return dirtyFlags != 0L;
        }
    }
}
