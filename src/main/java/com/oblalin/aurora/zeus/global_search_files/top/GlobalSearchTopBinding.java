/*
 * Holds the global search top layout's list, pull-to-refresh layout and bordered text view, plus
 * the view model and click listener that a subclass binds. The setters are abstract, and the
 * getters return whatever was last stored, or null before any set.
 */
package com.oblalin.aurora.zeus.global_search_files.top;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.zeus.global_search_files.viewmodel.GlobalSearchTopViewModel;

/**
 * Binding of the views of layout global_search_top, with its variables.
 */
public abstract class GlobalSearchTopBinding extends ViewDataBinding {

  /**
   * The local field count is handed to ViewDataBinding as its number of observed slots.
   * GlobalSearchTopBindingImpl passes 2, one for each of its LiveData.
   */
  protected GlobalSearchTopBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, PullRefreshLayout refreshLayout, TextView borderedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.borderedTextView = borderedTextView;
  }

  public final RecyclerView recyclerView;

  public final PullRefreshLayout refreshLayout;

  public final TextView borderedTextView;

  /**
   * Null until setViewModel, and the subclass's executeBindings binds nothing while it is null.
   */
  protected GlobalSearchTopViewModel mViewModel;

  protected IRecyclerViewClickListener mListener;

  public GlobalSearchTopViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(GlobalSearchTopViewModel viewModel);

  public IRecyclerViewClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(IRecyclerViewClickListener listener);
}
