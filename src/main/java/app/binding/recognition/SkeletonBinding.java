/*
 * Shows or hides the whole skeleton root as soon as its visibility is set, and keeps the view
 * model without using it for any view. setVariable picks the setter by the value's type, not by
 * its id.
 */
package app.binding.recognition;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.recognition_hub.expertise.viewModel.ExpertiseViewModel;

/**
 * Binding of the expertise and company value loading skeleton (layout
 * skeleton_expertise_company_value_common): shown while isVisible is true.
 */
public class SkeletonBinding extends ViewDataBinding {
    protected Boolean mIsVisible;
    protected ExpertiseViewModel mViewModel;

    public SkeletonBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void setIsVisible(Boolean isVisible) {
        mIsVisible = isVisible;
        // Only Boolean.TRUE shows the skeleton; false or null sets it to GONE.
        getRoot().setVisibility(Boolean.TRUE.equals(isVisible) ? View.VISIBLE : View.GONE);
    }

    public void setViewModel(ExpertiseViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored, so any Boolean sets visibility whatever id it comes with. A
        // null value matches neither type and returns false.
        if (variable instanceof ExpertiseViewModel) {
            setViewModel((ExpertiseViewModel) variable);
            return true;
        }
        if (variable instanceof Boolean) {
            setIsVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
