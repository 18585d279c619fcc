/*
 * Finds the order history sheet's card count, search field and list by id, wraps the noDataLayout
 * view in a NoDataLayoutBinding, and leaves setHasData and setLoadMore to a subclass.
 */
package app.binding.recognition;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of its sheet's views.
 */
public abstract class RewardStoreOrderHistoryBinding extends ViewDataBinding {
  public final TextView cardCounts;
  public final NoDataLayoutBinding noDataLayout;
  public final android.widget.EditText searchEditText;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * RewardStoreOrderHistoryBindingImpl reads this to decide whether cardCounts shows; null counts
   * as no data.
   */
  protected Boolean mHasData;

  protected RewardStoreOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCounts = _root.findViewById(R.id.cardCounts);
    this.noDataLayout = new NoDataLayoutBinding(_bindingComponent, _root.findViewById(R.id.noDataLayout));
    this.searchEditText = _root.findViewById(R.id.searchEditText);
    this.recyclerView = _root.findViewById(R.id.recyclerView);
  }

  public abstract void setHasData(Boolean hasData);

  public abstract void setLoadMore(Boolean loadMore);
}
