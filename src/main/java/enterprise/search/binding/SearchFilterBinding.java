/*
 * Abstract binding base: it passes the binding component, root view and local field count
 * unchanged to ViewDataBinding.
 */
package enterprise.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class SearchFilterBinding extends ViewDataBinding {

  protected SearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
