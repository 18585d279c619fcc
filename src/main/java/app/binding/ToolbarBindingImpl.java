/*
 * Builds the toolbar layout's binding from its root: it finds the toolbar, drawer and fab views by
 * id and hands them, wrapped, to ToolbarBinding. No variables or observed fields exist, so every
 * callback is a no-op and pending bindings are never reported.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;

/**
 * Binds layout toolbar (the migration screen): its three included views, no variables.
 */
public class ToolbarBindingImpl extends ToolbarBinding {

  public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, new ToolbarView(bindingComponent, root.findViewById(R.id.toolbar)),
        new PanelView(bindingComponent, root.findViewById(R.id.drawer)),
        new FabView(bindingComponent, root.findViewById(R.id.fab)));
    // Tags the root with this binding so that later lookups from the root find it.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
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
