package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class LinearImageBaseBinding extends ViewDataBinding {

  protected LinearImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
