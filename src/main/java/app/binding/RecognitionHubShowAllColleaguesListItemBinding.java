/*
 * Exposes five views of a colleague list item: three texts, one circular image and the root
 * ConstraintLayout, all supplied by the caller. There are no variables, and executeBindings only
 * clears the pending flag, so the caller fills every view. The flag starts at -1, becomes 1 on
 * invalidateAll and 0 on executeBindings, and each access holds the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/recognition_hub_show_all_colleagues_list_item: the views that DataBinderMapperImpl hands it, no variables.
 */
public class RecognitionHubShowAllColleaguesListItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold textAt1;
    public final CircleImageView imageAt4;
    public final CustomTextView_Semibold textAt3;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular textAt2;
    /**
     * Any value other than 0, including this starting -1, makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    /**
     * Fields are assigned from arguments by name. The order of the arguments is not the order of
     * the views' types, so text arguments sit at positions three, five and seven counted from
     * bindingComponent.
     */
    public RecognitionHubShowAllColleaguesListItemBinding(Object bindingComponent, View root, CustomTextView_Semibold textAt1, CircleImageView imageAt4, CustomTextView_Semibold textAt3, ConstraintLayout rootLayout, CustomTextView_Regular textAt2) {
        // 0 observable fields means the base class registers no change listeners.
        super(bindingComponent, root, 0);
        this.textAt1 = textAt1;
        this.imageAt4 = imageAt4;
        this.textAt3 = textAt3;
        this.rootLayout = rootLayout;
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
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is enough to mark the binding dirty, since there are no per-variable bits to tell
            // apart.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            return dirtyFlags != 0L;
        }
    }
}
