package app.binding.recognition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an activity row of the recognition feed: its cheer icon and cheer count.
 */
public abstract class ItemActivityBinding extends ViewDataBinding {
  public final TextView cheerCount;
  public final ImageView cheerImageView;

  protected ItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cheerCount,
      ImageView cheerImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cheerCount = cheerCount;
    this.cheerImageView = cheerImageView;
  }
}
