package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a group row of the recognition dashboard.
 */
public abstract class GroupBinding extends ViewDataBinding {
  protected GroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
