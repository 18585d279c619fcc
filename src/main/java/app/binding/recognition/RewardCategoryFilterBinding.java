/*
 * Finds the filter sheet's search field, list, next button and result text by id on the root. It
 * wraps the view with id noDataLayout in its own NoDataLayoutBinding so that view's title and
 * message can be set, and leaves setLoadMore to subclasses.
 */
package app.binding.recognition;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;

/**
 * Binding of its sheet's views.
 */
public abstract class RewardCategoryFilterBinding extends ViewDataBinding {
  public final NoDataLayoutBinding noDataLayout;
  public final EditText searchEditText;
  public final TextView noResultsTextViewText;
  public final View btnNext;
  public final RecyclerView recyclerView;
  /**
   * Set by subclasses through setLoadMore; it has no effect of its own here.
   */
  protected Boolean mLoadMore;

  protected RewardCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = new NoDataLayoutBinding(_bindingComponent, _root.findViewById(R.id.noDataLayout));
    this.searchEditText = _root.findViewById(R.id.searchEditText);
    this.noResultsTextViewText = _root.findViewById(R.id.noResultsTextViewText);
    this.btnNext = _root.findViewById(R.id.btnNext);
    this.recyclerView = _root.findViewById(R.id.recyclerView);
  }

  public abstract void setLoadMore(Boolean loadMore);
}
