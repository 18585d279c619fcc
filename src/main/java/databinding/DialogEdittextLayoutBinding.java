/*
 * Wraps the inflated dialog_edittext_layout view tree and exposes five of its views as final
 * fields, each looked up by id once when the binding is built. It binds no variables:
 * executeBindings is empty, hasPendingBindings reports false and setVariable returns false for
 * every id. All text, limits and click handling are therefore set by the caller through these
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of the views of layout dialog_edittext_layout.
 */
public class DialogEdittextLayoutBinding extends ViewDataBinding {

    public final android.widget.TextView limitText;

    public final android.widget.EditText answerEditText;

    public final android.view.View cancelButton;

    public final android.view.View closeButton;

    public final android.view.View submitButton;

    public DialogEdittextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id that the inflated layout lacks, so a field can hold
        // null if that view is absent.
        this.limitText = root.findViewById(R.id.limitText);
        this.answerEditText = root.findViewById(R.id.answerEditText);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.submitButton = root.findViewById(R.id.submitButton);
        // Tags root with this binding only after every field is filled.
        setRootTag(root);
    }

    public static DialogEdittextLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached with no parent to
        // resolve its layout params against, so the caller must add it where it is shown.
        return new DialogEdittextLayoutBinding(null, inflater.inflate(R.layout.dialog_edittext_layout, null, false));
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
