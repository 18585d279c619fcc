/*
 * Binds a point tile whose background is the root view itself and whose amount text is found by
 * id; no variables or rebinds are involved.
 */
package app.binding.recognition;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout point_option: no variables, its tile and its amount.
 */
public class PointOptionBindingImpl extends PointOptionBinding {
  public PointOptionBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root, root.findViewById(R.id.amount));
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

  /**
   * No state is tracked, so the binding is never reported as pending.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
