/*
 * Looks up the refresh message and the refresh button in the root once, in the constructor, and
 * exposes them as final fields. It binds no data, so hasPendingBindings is always false and
 * invalidateAll requests nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of the views of layout migration_refresh_view (included in layout toolbar), no variables.
 */
public class PanelView extends ViewDataBinding {

  public PanelView(Object _bindingComponent, View root) {
    super(_bindingComponent, root, 0);
    this.refreshMessage = root.findViewById(R.id.refreshMessage);
    this.refreshButton = root.findViewById(R.id.refreshButton);
  }

  /**
   * Declared below the constructor but assigned inside it. Java allows this because the final
   * field is set exactly once.
   */
  public final android.widget.TextView refreshMessage;

  public final android.widget.TextView refreshButton;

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
