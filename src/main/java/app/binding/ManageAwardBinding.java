package app.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a manage-award row with its horizontal list.
 */
public abstract class ManageAwardBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ManageAwardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

    /** The entries of the section; "View all" shows only when there are some. */
  protected int mItemCount;

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        android.view.View viewAll = getTvViewAll();
        if (viewAll != null) viewAll.setVisibility(itemCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public int getItemCount() {
        return mItemCount;
    }

    public android.widget.TextView getTvViewAll() {
        return getRoot().findViewById(com.oblalin.aurora.R.id.tvViewAll);
    }

  /** The awards carousel of the dashboard's awards section. */
  public RecyclerView getRvAwards() {
    return recyclerView;
  }
}
