/*
 * Tracks only whether a rebind is pending: the flag starts non-zero, invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package app.binding.recognition;

import android.view.View;

/**
 * Binding of layout/recognition_hub_dashboard_section: a dashboard section's title, "View all",
 * border and list (found by ManageAwardListBinding's getters), no variables.
 */
public class ManageAwardListBindingImpl extends ManageAwardListBinding {
  public long mDirtyFlags = -1L;

  public ManageAwardListBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Tags the root with this binding before the first rebind request, so the binding can be found
    // from its view.
    setRootTag(root);
    invalidateAll();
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
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }
}
