package app.binding.recognition;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a white/gray list row with its label (layout white_gray_item).
 */
public abstract class RewardStoreItemBinding extends ViewDataBinding {
  public final TextView label;

  protected RewardStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
