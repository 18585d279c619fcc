package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the loading row at the end of a list.
 */
public abstract class LoadingViewBinding extends ViewDataBinding {
  protected LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
