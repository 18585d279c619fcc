/*
 * Gives a dashboard section's views by looking them up on the root at each call, and keeps the
 * item count that decides whether "View all" shows.
 */
package app.binding.recognition;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a manage-award list section: its header and rows.
 */
public abstract class ManageAwardListBinding extends ViewDataBinding {
  protected ManageAwardListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    /** The entries of the section; "View all" shows only when there are some. */
    protected int mItemCount;

    /**
     * The count is stored before the view lookup, so getItemCount returns it even when tvViewAll
     * is absent. For example, 0 or a negative count hides the link and 3 shows it.
     */
    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        android.view.View viewAll = getTvViewAll();
        if (viewAll != null) viewAll.setVisibility(itemCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Each getter searches the root again and returns null when the layout has no view with that
     * id.
     */
    public android.widget.TextView getTvViewAll() {
        return getRoot().findViewById(com.oblalin.aurora.R.id.tvViewAll);
    }

    public androidx.recyclerview.widget.RecyclerView getRvItems() {
        return getRoot().findViewById(com.oblalin.aurora.R.id.rvItems);
    }

    public android.view.View getClBorderAbove() {
        return getRoot().findViewById(com.oblalin.aurora.R.id.clBorderAbove);
    }

    public android.widget.TextView getTvTitle() {
        return getRoot().findViewById(com.oblalin.aurora.R.id.tvTitle);
    }
}
