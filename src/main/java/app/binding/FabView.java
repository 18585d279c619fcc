/*
 * Looks up two progress views under the given root and exposes them as final fields. With no
 * variables, no dirty state, and empty invalidateAll and executeBindings, the base class has
 * nothing to rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of the views of layout migration_progress_view (included in layout toolbar), no variables.
 */
public class FabView extends ViewDataBinding {

  public FabView(Object _bindingComponent, View root) {
    super(_bindingComponent, root, 0);
    // findViewById returns null when an id is absent from this root, and the final field then
    // stays null.
    this.migrationProgress = root.findViewById(R.id.migrationProgress);
    this.refreshButtonProgressbar = root.findViewById(R.id.refreshButtonProgressbar);
  }

  public final android.widget.ProgressBar migrationProgress;

  public final com.google.android.material.progressindicator.LinearProgressIndicator refreshButtonProgressbar;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, even right after construction, because nothing is ever marked dirty.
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
