package app.binding.recognition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.reward_store.RewardStoreCategoryFilter;

/**
 * Binding of one category chip of the reward store (an included layout): its label, its icon and
 * the filter it stands for.
 */
public abstract class RewardStoreFilterChipBinding extends ViewDataBinding {
  public final TextView label;
  protected Drawable mIcon;
  protected RewardStoreCategoryFilter mFilter;

  protected RewardStoreFilterChipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setIcon(Drawable icon);

  public RewardStoreCategoryFilter getFilter() {
    return mFilter;
  }

  public abstract void setFilter(RewardStoreCategoryFilter filter);
}
