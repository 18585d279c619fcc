/*
 * Binds a layout whose root is the one text view; each binding hook does nothing, so no work is
 * ever pending.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout abstract_text: a drawer footer row, one text; it has no bound variables.
 */
public class AbstractTextBindingImpl extends AbstractTextBinding {

  public AbstractTextBindingImpl(Object bindingComponent, View root) {
    // The root is cast to the text view type, so any other root view throws ClassCastException.
    super(root, (CustomTextView_Regular) root, bindingComponent);
    setRootTag(root);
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
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
