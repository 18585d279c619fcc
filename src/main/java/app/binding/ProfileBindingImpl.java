/*
 * Looks up the five header views by id in the root, passes them to ProfileBinding and tags the
 * root. It binds no data, so executeBindings and invalidateAll do nothing and hasPendingBindings
 * is always false.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout profile: the drawer's profile header; it has no bound variables.
 */
public class ProfileBindingImpl extends ProfileBinding {

  public ProfileBindingImpl(Object bindingComponent, View root) {
    // contentBinding is not assigned here, so it stays null until a caller sets it.
    super(bindingComponent, root, root.findViewById(R.id.llProfile), root.findViewById(R.id.imageView), root.findViewById(R.id.profileName), root.findViewById(R.id.dashboardText), root.findViewById(R.id.imgDownArrow));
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
