/*
 * Binds the migration-completed view: the root itself plus the icon, message and button found
 * inside it by id. Nothing is observed or bound, so the callbacks do nothing and
 * hasPendingBindings is always false.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of the views of layout migration_completed_view (included in layout toolbar), no variables.
 */
public class ToolbarView extends ViewDataBinding {

  public ToolbarView(Object _bindingComponent, View root) {
    super(_bindingComponent, root, 0);
    this.migrationCompleted = root;
    // findViewById yields null when an id is absent from this root, and the field then stays null.
    this.completedIcon = root.findViewById(R.id.completedIcon);
    this.completedMessage = root.findViewById(R.id.completedMessage);
    this.completedButton = root.findViewById(R.id.completedButton);
  }

  /**
   * The root passed in, kept as a field of its own.
   */
  public final View migrationCompleted;

  public final android.widget.ImageView completedIcon;

  public final android.widget.TextView completedMessage;

  public final android.widget.TextView completedButton;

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
