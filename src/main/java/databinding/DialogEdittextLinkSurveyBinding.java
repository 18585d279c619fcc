/*
 * Wraps the inflated dialog_edittext_link_survey view tree and exposes its close, open-link and
 * done views, found by id when the binding is built. Nothing is bound through data binding:
 * executeBindings does nothing and setVariable accepts no variable, so the caller attaches the
 * listeners and state through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of the views of layout dialog_edittext_link_survey.
 */
public class DialogEdittextLinkSurveyBinding extends ViewDataBinding {

    public final android.view.View closeButton;

    public final android.view.View openLinkButton;

    public final android.view.View doneButton;

    public DialogEdittextLinkSurveyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.openLinkButton = root.findViewById(R.id.openLinkButton);
        this.doneButton = root.findViewById(R.id.doneButton);
        // Tags root only after the three lookups, so the tag points at a fully built binding.
        setRootTag(root);
    }

    public static DialogEdittextLinkSurveyBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the returned root is detached, and the caller adds it
        // wherever it is shown.
        return new DialogEdittextLinkSurveyBinding(null, inflater.inflate(R.layout.dialog_edittext_link_survey, null, false));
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
