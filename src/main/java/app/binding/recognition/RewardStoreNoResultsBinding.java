package app.binding.recognition;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the reward store's empty/error view (an included layout): its title and its text.
 */
public abstract class RewardStoreNoResultsBinding extends ViewDataBinding {
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;

  protected RewardStoreNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noresultstextview, TextView noresultstextviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noresultstextview = noresultstextview;
    this.noresultstextviewText = noresultstextviewText;
  }
}
