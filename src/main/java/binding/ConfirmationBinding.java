/*
 * Looks up the dialog's checkbox and confirm button once by id and keeps no variables or dirty
 * state, so data binding never has pending work for it.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of a confirmation dialog: a checkbox that must be checked before its confirm button is enabled.
 */
public class ConfirmationBinding extends ViewDataBinding {
  public final CheckBox confirmCheckBox;
  public final Button confirmButton;

  public ConfirmationBinding(Object _bindingComponent, View root) {
    // Zero local fields, as nothing in this binding observes a field.
    super(_bindingComponent, root, 0);
    this.confirmCheckBox = root.findViewById(R.id.confirmCheckBox);
    this.confirmButton = root.findViewById(R.id.confirmButton);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so a layout variable passed through the generic setter is
    // reported as not handled here.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
