/*
 * Finds the personal-message EditText and the send button under the root and keeps them as final
 * fields. enableSendAward is the only method that changes a view, and it changes only the button's
 * enabled state. No data-binding variables are declared.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_personalize_award: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FragmentPersonalizeAwardBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;
    public final android.widget.EditText personalMessageEditText;
    public final android.widget.Button btnSendAward;

    public FragmentPersonalizeAwardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        personalMessageEditText = root.findViewById(com.oblalin.aurora.R.id.personalMessageEditText);
        btnSendAward = root.findViewById(com.oblalin.aurora.R.id.btnSendAward);
    }

    /** The send button is enabled once there is a message. */
    public void enableSendAward(Boolean enable) {
        // Boolean.TRUE.equals treats null the same as false, so enableSendAward(null) disables the
        // button instead of throwing on unboxing. Only a true argument enables it.
        btnSendAward.setEnabled(Boolean.TRUE.equals(enable));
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
        // Only the dirty mask is cleared here. The button keeps whatever enabled state
        // enableSendAward last set.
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
