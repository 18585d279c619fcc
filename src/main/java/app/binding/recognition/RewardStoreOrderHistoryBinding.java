package app.binding.recognition;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class RewardStoreOrderHistoryBinding extends ViewDataBinding {

  protected RewardStoreOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
