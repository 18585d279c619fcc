/*
 * Wraps three views of a company-values filter row that the caller finds and passes in, and keeps
 * them as final fields. Apart from that, it tracks only a dirty word that executeBindings clears
 * and invalidateAll sets to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/profile_recognition_company_values_filter: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ProfileRecognitionCompanyValuesFilterBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Regular textAt1;
    public final CustomTextView_Semibold textAt3;
    public final ConstraintLayout rootLayout;
    /**
     * At -1 every bit is set, so a new binding reports pending work.
     */
    public long dirtyFlags = -1L;

    /**
     * This constructor neither searches the root nor tags it. The caller therefore decides which
     * views fill textAt1, textAt3 and rootLayout.
     */
    public ProfileRecognitionCompanyValuesFilterBinding(Object bindingComponent, View root, CustomTextView_Regular textAt1, CustomTextView_Semibold textAt3, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.textAt1 = textAt1;
        this.textAt3 = textAt3;
        this.rootLayout = rootLayout;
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
        // Requested after the flag changes, so the rebind sees the work as pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
