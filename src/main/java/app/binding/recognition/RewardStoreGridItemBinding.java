package app.binding.recognition;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem;

/**
 * Binding of a reward store grid row (layout reward_store_grid_item): the brand logo and the bound item.
 */
public abstract class RewardStoreGridItemBinding extends ViewDataBinding {
  public final ImageView imageView;
  protected RewardStoreParentItem mItem;

  protected RewardStoreGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public RewardStoreParentItem getItem() {
    return mItem;
  }

  public abstract void setItem(RewardStoreParentItem item);
}
