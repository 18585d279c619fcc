/*
 * Abstract binding for a pull-to-refresh list with an included empty-state binding and a columns
 * value that subclasses set through setColumns.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

  public RecyclerRefreshBinding(Object _bindingComponent, View root_,
      PullRefreshLayout refreshLayout, ErrorLayoutBinding emptyState, CustomRecyclerView list) {
    // The base reserves one local field slot for observing, unlike the bindings here that pass 0.
    super(_bindingComponent, root_, 1);
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
    this.list = list;
  }

  public abstract void setColumns(Integer columns);

  public final PullRefreshLayout refreshLayout;

  public final ErrorLayoutBinding emptyState;

  public final CustomRecyclerView list;

  public Integer columns;
}
