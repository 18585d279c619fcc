/*
 * Looks up the drawer entry's views by id in the given root and hands them to
 * NavigationItemBinding. Every binding hook after that does nothing, so the binding never reports
 * pending work.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout navigation_item: one drawer entry; it has no bound variables.
 */
public class NavigationItemBindingImpl extends NavigationItemBinding {

  public NavigationItemBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, root.findViewById(R.id.itemLayout), root.findViewById(R.id.imageviewPlaceHolder), root.findViewById(R.id.txtName), root.findViewById(R.id.chatFramePill), root.findViewById(R.id.pendingChatsCountTextView));
    // Tags the root with this binding so the data binding library can find the binding from the
    // view.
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
