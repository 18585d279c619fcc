/*
 * Abstract base of the global_search_item binding that holds four variables: the search type, the
 * file item, the Picasso instance and the click listener. The setters here only store the value.
 * GlobalSearchItemBindingImpl overrides setItem to request a rebind, so a new Picasso reaches the
 * thumbnail only when setItem or invalidateAll next triggers one.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.globalsearch.GlobalFileItem;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.squareup.picasso.Picasso;

/**
 * Binding of the views of layout global_search_item, with its variables.
 */
public abstract class GlobalSearchItemBinding extends ViewDataBinding {

  protected GlobalSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected String mSearchType;

  protected GlobalFileItem mItem;

  protected Picasso mPicasso;

  protected IRecyclerViewClickListener mClickListener;

  public String getSearchType() {
    return mSearchType;
  }

  /**
   * Stored only; no rebind is requested, so the views change only at the next pass.
   */
  public void setSearchType(String searchType) {
    mSearchType = searchType;
  }

  public GlobalFileItem getItem() {
    return mItem;
  }

  public void setItem(GlobalFileItem item) {
    mItem = item;
  }

  public Picasso getPicasso() {
    return mPicasso;
  }

  public void setPicasso(Picasso picasso) {
    mPicasso = picasso;
  }

  public IRecyclerViewClickListener getClickListener() {
    return mClickListener;
  }

  public void setClickListener(IRecyclerViewClickListener clickListener) {
    mClickListener = clickListener;
  }
}
