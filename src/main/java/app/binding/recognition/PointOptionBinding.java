package app.binding.recognition;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a reward point tile (layout point_option): its background and its amount.
 */
public abstract class PointOptionBinding extends ViewDataBinding {
  public final View background;
  public final TextView amount;

  protected PointOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, View background, TextView amount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.amount = amount;
  }
}
