/*
 * Holds the views of an enterprise search filter row, a radio container, its fill image and a
 * title, along with four bound values. Getters return the stored values, while the abstract
 * setters let the implementation store each value and schedule its rebind. inflate is the entry
 * point: it inflates the parent-item layout and wraps it in EnterpriseSearchParentItemBindingImpl
 * with no binding component.
 */
package enterprise.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem;

/**
 * Binding of the views of layout enterprise_search_parent_item, with its variables.
 */
public abstract class EnterpriseSearchParentItemBinding extends ViewDataBinding {

  /**
   * Stores the views handed in as they are, so any of the three can be null if the caller passes
   * null.
   */
  protected EnterpriseSearchParentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View layRadio, ImageView imgRadioFill, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layRadio = layRadio;
    this.imgRadioFill = imgRadioFill;
    this.titleText = titleText;
  }

  public final View layRadio;

  public final ImageView imgRadioFill;

  public final TextView titleText;

  /**
   * The four protected fields are written only by subclass setters, and each getter returns the
   * last stored value.
   */
  protected EnterPriseSearchParentItem mItem;

  /**
   * Defaults to false, as mChecked does, until the setter runs.
   */
  protected boolean mShowRadio;

  protected String mFilterType;

  protected boolean mChecked;

  public EnterPriseSearchParentItem getItem() {
    return mItem;
  }

  /**
   * Abstract so the implementation can both store the item and mark the views that depend on it.
   */
  public abstract void setItem(EnterPriseSearchParentItem item);

  public boolean getShowRadio() {
    return mShowRadio;
  }

  public abstract void setShowRadio(boolean showRadio);

  public String getFilterType() {
    return mFilterType;
  }

  public abstract void setFilterType(String filterType);

  public boolean getChecked() {
    return mChecked;
  }

  public abstract void setChecked(boolean checked);

  public static EnterpriseSearchParentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The root argument only supplies layout parameters unless attachToRoot is true, in which case
    // the row is added to it.
    return new EnterpriseSearchParentItemBindingImpl(null, inflater.inflate(R.layout.enterprise_search_parent_item, root, attachToRoot));
  }
}
